/*
 * Phone-and-password login screen: it checks both fields locally, shows a loading state and asks
 * LoginPresenter to log in, then on success asks for the account's bind info before leaving. The
 * presenter answers through onLogin and then onGetBindInfo, so a successful login makes two
 * requests in that order. The password field's masking and its toggle icon follow mIsShowPassword
 * and must change together. Other taps open sign-up, reset-password with a find or set title, or a
 * dialog leading to the set-password flow.
 */
package com.lanvatra.xiongmaozhuan.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.event.PhoneLoginEvent;
import com.lanvatra.xiongmaozhuan.ui.bindwechat.BindWeChatActivity;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.signup.SignupActivity;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.lanvatra.xiongmaozhuan.widget.edittext.TextWatcherWrap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.IView, View.OnClickListener {

    @BindView(R.id.tv_login_set_password)
    TextView mTvSetPassword;//设置密码

    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;//手机号

    @BindView(R.id.iv_login_clear_phone_number)
    ImageView mIvClearPhoneNumber;//清除手机号

    @BindView(R.id.et_login_password)
    EditText mEtPassword;//密码

    @BindView(R.id.iv_login_password_toggle)
    ImageView mIvPasswordToggle;//密码输入类型切换开关

    @BindView(R.id.tv_login_login)
    TextView mTvLogin;//登录

    @BindView(R.id.tv_login_sign_up)
    TextView mTvSignUp;//注册

    @BindView(R.id.tv_login_forget_password)
    TextView mTvForgetPassword;//忘记密码

    /**
     * Starts false to match the masked text and hide icon set in initView; switchPasswordInputType
     * flips it together with both.
     */
    private boolean mIsShowPassword = false;//是否显示密码

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public boolean isActivityAnimation() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();

        // One listener serves all six views; onClick tells them apart by view id.
        mTvSetPassword.setOnClickListener(this);
        mIvClearPhoneNumber.setOnClickListener(this);
        mIvPasswordToggle.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvSignUp.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);

        //手机号不为空时显示清除按钮
        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable editable) {
                // Reads the field and trims it, so a field holding only spaces still hides the
                // clear button.
                String phoneNumber = mEtPhoneNumber.getText().toString().trim();

                ViewUtils.setIsVisible(mIvClearPhoneNumber, StringUtils.notEmpty(phoneNumber));
            }
        });

        // Masked at start so the field and the hide icon below agree with mIsShowPassword being
        // false.
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码输入类型：密文

        mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);

        //监听登录的软键盘按钮
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action logs in; returning true consumes it, while any other action
                // returns false so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the phone field so the keyboard is hidden whenever the screen pauses, such as
        // when another screen opens over it.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_set_password://设置密码
                showSetPasswordDialog();
                break;

            case R.id.iv_login_clear_phone_number://清除手机号
                clearPhoneNumber();
                break;

            case R.id.iv_login_password_toggle://密码输入类型切换开关
                switchPasswordInputType();
                break;
            case R.id.tv_login_login://登录
                login();
                break;
            case R.id.tv_login_sign_up://注册
                startActivity(SignupActivity.class);
                break;
            case R.id.tv_login_forget_password://忘记密码
                ActivityManagers.startResetPassword(mContext, R.string.reset_password_title_find);
                break;
        }
    }

    /**
     * 展示设置密码对话框
     */
    private void showSetPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        // Inflated with no parent because the dialog supplies its own window for the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_set_password, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.tv_login_dialog_set_password_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before opening reset-password, which gets the set title rather than
                // the find title used by the forget-password link.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ActivityManagers.startResetPassword(mContext, R.string.reset_password_title_set);
            }
        });
        //防止activity已经finish了，但是仍然弹出dialog，而报以下错误
        //android.view.WindowManager$BadTokenException: Unable to add window -- token android.os.BinderProxy@a5abf98 is not valid; is your activity running?
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 清除手机号
     */
    private void clearPhoneNumber() {
        // Clearing the text triggers the watcher above, which hides the clear button; focus
        // returns to the field for new input.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
    }

    /**
     * 切换密码输入类型
     */
    private void switchPasswordInputType() {
        if (mIsShowPassword) {//如果是"显示密码"，则切换到"隐藏密码"
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The cursor goes to the trimmed length, so with trailing spaces it lands before them;
            // that length never exceeds the text length, so the index stays in range.
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());//光标置于文字末尾
            mIsShowPassword = false;
        } else {//如果是"隐藏密码"，则切换到"显示密码"
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_show);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());//光标置于文字末尾
            mIsShowPassword = true;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The phone check runs first, so with both fields bad only the phone toast shows and the
        // phone field gets focus.
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);//请输入合法的手机号码
            mEtPhoneNumber.requestFocus();
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }
        // A password of only spaces trims to empty and is rejected here.
        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            showToast(R.string.login_please_enter_password);//请输入密码
            mEtPassword.requestFocus();
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            return;
        }
        // Checked before showLoading, so without a presenter no loading state is shown that
        // nothing would hide.
        if (mPresenter == null) return;
        showLoading(getString(R.string.login_loading_logining));//正在登录...
        // Both values are sent trimmed, so " 123456 " is sent as "123456".
        mPresenter.login(mEtPhoneNumber.getText().toString().trim(),
                mEtPassword.getText().toString().trim());
    }

    @Override
    public void onLogin(boolean success, String message) {
        // Loading is hidden on both outcomes; on failure the screen stays open for another try.
        hideLoading();
        if (success) {
            // The screens open once the bind info tells whether WeChat is bound.
            mPresenter.getBindInfo();
        }
    }

    @Override
    public void onGetBindInfo(BindInfoBean.InfoBean bean, boolean isSuccess) {
        // MainActivity opens on every result, including a failed bind-info request, so a failed
        // lookup never blocks entry.
        startActivity(MainActivity.class);
        // A member without WeChat (e.g. signed up by phone) binds it first. BindWeChatActivity
        // finishes after binding, which leaves MainActivity below it.
        if (isSuccess && StringUtils.isEmpty(bean.getOpenid())) {
            startActivity(BindWeChatActivity.class);
        }
        // The event is posted and this screen finished on every path, so the login screen does not
        // stay behind the screens just opened.
        EventBus.getDefault().post(new PhoneLoginEvent());
        finish();
    }
}
