/*
 * Screen where the user completes profile details: a real name, an Alipay account, a phone number
 * confirmed by SMS code, and a WeChat binding. initData fills the fields and the WeChat button
 * from a BindInfoBean passed in the intent extras. The Integer tag on that button decides whether
 * a click starts a WeChat login or first asks to change the binding. User actions go to the
 * presenter after showLoading, and each presenter callback (onBindWeChat, onSendVerificationCode,
 * onSave) calls hideLoading before acting on its success flag. The WeChat login result comes back
 * as a WXEntryEvent on EventBus, so the activity stays registered from onCreate until onDestroy.
 */
package com.lanvatra.xiongmaozhuan.ui.perfectinformation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.event.BindEvent;
import com.lanvatra.xiongmaozhuan.event.WXEntryEvent;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.CountDownTimerUtils;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.edittext.TextWatcherWrap;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：完善信息
 */

public class PerfectInformationActivity extends BaseMvpActivity<PerfectInformationPresenter, PerfectInformationModel> implements PerfectInformationContract.IView, View.OnClickListener{

    @BindView(R.id.tv_perfect_information_wechat_nickname)
    TextView mTvWeChatNickname;
    @BindView(R.id.tv_perfect_information_wechat_bind)
    TextView mTvBindWeChat;
    @BindView(R.id.et_perfect_information_name)
    EditText mEtName;
    @BindView(R.id.et_perfect_information_alipay)
    EditText mEtAlipay;
    @BindView(R.id.et_perfect_information_phone)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_perfect_information_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_perfect_information_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.tv_perfect_information_precautions)
    TextView mTvPrecautions;
    @BindView(R.id.tv_perfect_information_save)
    TextView mTvSave;
    /**
     * Countdown shown on the send-code button; it is created anew on each send and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard, passing mEtName, whenever the screen is paused.
        hideSoftInput(mEtName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);

        // Null until the first code is sent, hence the check.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();

        // All three clicks land in onClick, which dispatches by view id.
        mTvBindWeChat.setOnClickListener(this);
        mTvSendVerificationCode.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // Recomputed after every edit, so the send button is enabled only while the
                // trimmed text passes StringUtils.isPhoneNum; sendVerificationCode repeats the
                // check before sending.
                mTvSendVerificationCode.setEnabled(StringUtils.isPhoneNum(mEtPhoneNumber.getText().toString().trim()));
            }
        });

        mEtVerificationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action on the code field submits the form; returning true
                // consumes it, and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    save();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With no extras or no bean, nothing is filled and the WeChat button gets no tag, so
        // bindWeChat ignores its clicks.
        if (getIntent() != null && getIntent().getExtras() != null) {
            BindInfoBean.InfoBean bindInfoBean = getIntent().getExtras().getParcelable(Constants.PerfectInformation.KEY_BIND_INFO_BEAN);
            if (bindInfoBean != null) {
                String openId = bindInfoBean.getOpenid();
                String nickName = bindInfoBean.getNickname();
                String realName = bindInfoBean.getReal_name();
                String alipayAccount = bindInfoBean.getAli_account();
                String phone = bindInfoBean.getMobile();
                //判断openId
                if (StringUtils.notEmpty(openId)) {//已绑定
                    mTvWeChatNickname.setText(nickName);
                    mTvBindWeChat.setText(R.string.perfect_information_wechat_change_bind);
                    mTvBindWeChat.setBackgroundResource(R.drawable.shape_perfect_information_wechat_change_bind);
                    //设置Tag
                    mTvBindWeChat.setTag(Constants.PerfectInformation.WECHAT_CHANGE_BIND);
                } else {//未绑定
                    mTvWeChatNickname.setText(null);
                    mTvBindWeChat.setText(R.string.perfect_information_wechat_bind);
                    mTvBindWeChat.setBackgroundResource(R.drawable.perfect_information_wechat_bind);
                    //设置Tag
                    mTvBindWeChat.setTag(Constants.PerfectInformation.WECHAT_BIND);
                }
                //realName
                if (StringUtils.notEmpty(realName)) {
                    mEtName.setText(realName);
                    // Puts the cursor after the prefilled text, e.g. at index 4 for a
                    // four-character name.
                    mEtName.setSelection(realName.length());
                }
                //alipayAccount
                if (StringUtils.notEmpty(alipayAccount)) {
                    mEtAlipay.setText(alipayAccount);
                    mEtAlipay.setSelection(alipayAccount.length());
                }
                //Phone Number
                if (StringUtils.notEmpty(phone)) {
                    mEtPhoneNumber.setText(phone);
                    //无法输入编辑
                    mEtPhoneNumber.setFocusable(false);
                    mEtPhoneNumber.setFocusableInTouchMode(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_perfect_information_wechat_bind://微信绑定/更换
                bindWeChat();
                break;
            case R.id.tv_perfect_information_send_verification_code://发送验证码
                sendVerificationCode();
                break;
            case R.id.tv_perfect_information_save://保存
                save();
                break;
            default:
                break;
        }
    }

    private void bindWeChat() {
        // The tag is stored as an Object; the instanceof test, which also fails for null, guards
        // the unboxing cast below against a missing or non-Integer tag.
        if (mTvBindWeChat.getTag() == null || !(mTvBindWeChat.getTag() instanceof Integer)) {
            return;
        }

        int tag = (int) mTvBindWeChat.getTag();
        // Unbound goes straight to WeChat login, bound asks for confirmation first, and any other
        // tag value does nothing.
        if (tag == Constants.PerfectInformation.WECHAT_BIND) {//微信未绑定(绑定)
            //微信登录
            wxLogin();
        } else if (tag == Constants.PerfectInformation.WECHAT_CHANGE_BIND) {//微信已绑定(更换绑定)
            //显示弹窗
            showChangeWeChatBindDialog();
        }
    }

    /**
     * 显示换绑弹框
     */
    private void showChangeWeChatBindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_change_bind_prompt, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog, so it ends only through its buttons or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = view.findViewById(R.id.tv_change_bind_prompt_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_change_bind_prompt_subtitle);
        tvTitle.setText(R.string.change_bind_prompt_title_wechat);
        // The subtitle placeholder is filled with the nickname currently shown, the account about
        // to be replaced.
        tvSubTitle.setText(getString(R.string.change_bind_prompt_subtitle_placeholder_wechat, mTvWeChatNickname.getText().toString().trim()));

        view.findViewById(R.id.tv_change_bind_prompt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.tv_change_bind_prompt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    // The dialog is closed before the login starts, so it is no longer on screen
                    // when the WXEntryEvent comes back.
                    dialog.dismiss();
                }
                //换绑微信
                wxLogin();
            }
        });

        // A finishing activity gets no dialog.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void wxLogin() {
        // Only starts the login; the result arrives later through onWXEntryEvent.
        WxUtils.getInstance().login();
    }

    /**
     * 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent wxEntryEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so showLoading and the later view
        // updates may touch the UI directly; the code from the login result goes to the presenter
        // unchanged.
        String code = wxEntryEvent.getCode();

        // Returns before showLoading, so the loader is not shown when no presenter exists to
        // answer with onBindWeChat.
        if (mPresenter == null) {
            return;
        }
        showLoading();
        mPresenter.bindWeChat(code);
    }

    @Override
    public void onBindWeChat(boolean success, String nickName) {
        hideLoading();

        // On failure only the loader is hidden and the button keeps its old state. On success the
        // same state as an already-bound account in initData is applied, so the next click opens
        // the change-binding dialog.
        if (success) {
            showToast(R.string.perfect_information_wechat_bind_success);
            mTvWeChatNickname.setText(nickName);
            mTvBindWeChat.setText(R.string.perfect_information_wechat_change_bind);
            mTvBindWeChat.setBackgroundResource(R.drawable.shape_perfect_information_wechat_change_bind);
            mTvBindWeChat.setTag(Constants.PerfectInformation.WECHAT_CHANGE_BIND);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // An invalid number gets a toast and sends nothing; no countdown starts.
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // 60 * 1000 ms in total with a 1000 ms interval; millisUntilFinished / 1000 is integer
        // division, e.g. 59400 ms shows as 59.
        mCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000, mTvSendVerificationCode) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSendVerificationCode.setText(getString(R.string.send_verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvSendVerificationCode.setText(getString(R.string.resend_verification_code));
            }
        };
        mCountDownTimer.start();

        // Matched by hideLoading in onSendVerificationCode, which the presenter calls from both
        // its success and its error path.
        showLoading();
        mPresenter.sendVerificationCode(mEtPhoneNumber.getText().toString().trim());
    }

    @Override
    public void onSendVerificationCode(boolean success) {
        hideLoading();

        if (success) {
            showToast(R.string.toast_send_verification_code_success);
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Fields are checked top to bottom and the first empty or invalid one stops the save: its
        // hint is toasted, it takes focus and the cursor goes to the trimmed length. That length
        // never exceeds the raw length, so the index stays valid; e.g. a field holding only spaces
        // gets the cursor at 0.
        if (StringUtils.isEmpty(mEtName.getText().toString().trim())) {
            showToast(R.string.perfect_information_name_hint);
            mEtName.requestFocus();
            mEtName.setSelection(mEtName.getText().toString().trim().length());
            return;
        }

        if (StringUtils.isEmpty(mEtAlipay.getText().toString().trim())) {
            showToast(R.string.perfect_information_alipay_hint);
            mEtAlipay.requestFocus();
            mEtAlipay.setSelection(mEtAlipay.getText().toString().trim().length());
            return;
        }

        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            mEtPhoneNumber.requestFocus();
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }

        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            showToast(R.string.perfect_information_verification_code_hint);
            mEtVerificationCode.requestFocus();
            mEtVerificationCode.setSelection(mEtVerificationCode.getText().toString().trim().length());
            return;
        }

        // No presenter means a silent return before showLoading.
        if (mPresenter == null) {
            return;
        }

        showLoading();
        // All four values are sent trimmed, the same strings that were validated above.
        mPresenter.save(mEtName.getText().toString().trim(),
                mEtAlipay.getText().toString().trim(),
                mEtPhoneNumber.getText().toString().trim(),
                mEtVerificationCode.getText().toString().trim());
    }

    @Override
    public void onSave(boolean success) {
        hideLoading();

        // On failure only the loader is hidden; the screen stays open with its fields intact. On
        // success BindEvent tells other EventBus subscribers that the bound data changed, and it
        // is posted before finish.
        if (success) {
            showToast(R.string.perfect_information_save_success);

            //更新绑定数据
            EventBus.getDefault().post(new BindEvent());

            finish();
        }
    }
}
