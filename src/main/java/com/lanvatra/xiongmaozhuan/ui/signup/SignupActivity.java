/*
 * Registration screen: the user enters a phone number, requests a verification code, then submits
 * the code, a password, a real name and an optional invite code. The activity checks the input and
 * passes trimmed values to the presenter, which replies through onSendVerificationCode and
 * onSignUp. On start, install data from OpenInstall may prefill and lock the invite code; this
 * also decides which field ends input with the keyboard's done action. A 60-second countdown on
 * the send button is held in mCountDownTimer and cancelled in onDestroy.
 */
package com.lanvatra.xiongmaozhuan.ui.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.OpenInstallInstallDataBean;
import com.lanvatra.xiongmaozhuan.util.CountDownTimerUtils;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.GsonUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.lanvatra.xiongmaozhuan.widget.edittext.TextWatcherWrap;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/**
 *
 * 注册
 */

public class SignupActivity extends BaseMvpActivity<SignupPresenter, SignupModel> implements SignupContract.IView, View.OnClickListener {

    @BindView(R.id.et_sign_up_phone_number)
    EditText mEtPhoneNumber;

    @BindView(R.id.iv_sign_up_clear_phone_number)
    ImageView mIvClearPhoneNumber;

    /**
     * Enabled only while the trimmed phone text passes StringUtils.isPhoneNum; see the watcher in
     * initView.
     */
    @BindView(R.id.tv_sign_up_send_verification_code)
    TextView mTvSendVerificationCode;

    @BindView(R.id.et_sign_up_verification_code)
    EditText mEtVerificationCode;

    @BindView(R.id.et_sign_up_password)
    EditText mEtPassword;

    @BindView(R.id.iv_sign_up_password_toggle)
    ImageView mIvPasswordToggle;

    @BindView(R.id.et_sign_up_name)
    EditText mEtRealName;

    /**
     * Prefilled and made unfocusable when the install data carries a vcode.
     */
    @BindView(R.id.et_sign_up_invite_code)
    EditText mEtInviteCode;

    /**
     * Signing up can also be started from the keyboard's done action; see initData.
     */
    @BindView(R.id.tv_sign_up_sign_up_now)
    TextView mTvSignUp;

    /**
     * Null until the first send request; a new timer is created for each request.
     */
    private CountDownTimerUtils mCountDownTimer;

    /**
     * Tracks whether the password is shown as plain text; false matches the masked setup in
     * initView.
     */
    private boolean mIsShowPassword = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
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
        mIvClearPhoneNumber.setOnClickListener(this);
        mTvSendVerificationCode.setOnClickListener(this);
        mIvPasswordToggle.setOnClickListener(this);
        mTvSignUp.setOnClickListener(this);
        // Runs after every edit. The clear icon shows for any non-blank text, and the send button
        // follows phone validity; for example, all-blank text hides the icon and disables sending.
        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                ViewUtils.setIsVisible(mIvClearPhoneNumber, StringUtils.notEmpty(mEtPhoneNumber.getText().toString().trim()));
                mTvSendVerificationCode.setEnabled(StringUtils.isPhoneNum(mEtPhoneNumber.getText().toString().trim()));
            }
        });
        // The password starts masked with the hide icon, in step with mIsShowPassword being false.
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.sign_up_title);
        // The callback's data string is parsed as JSON into OpenInstallInstallDataBean. An empty
        // string or a null parse result leaves vcode null.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData data) {
                String datas = data.getData();
                String vcode = null;
                OpenInstallInstallDataBean dataBean;
                if (StringUtils.notEmpty(datas)) {
                    dataBean = GsonUtils.jsonToBean(datas, OpenInstallInstallDataBean.class);
                    if(dataBean != null){
                        vcode = dataBean.getVcode();
                    }
                }
                // With a vcode, the invite field is filled and made unfocusable, so the name field
                // is the last input and its done action submits. Without one, the name field uses
                // next and the invite field's done action submits.
                if (StringUtils.notEmpty(vcode)) {
                    mEtInviteCode.setText(vcode);
                    mEtInviteCode.setFocusable(false);
                    mEtInviteCode.setFocusableInTouchMode(false);
                    mEtRealName.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    mEtRealName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                signUp();
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    mEtRealName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    mEtInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                signUp();
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign_up_clear_phone_number:
                clearPhoneNumber();
                break;
            case R.id.tv_sign_up_send_verification_code:
                sendVerificationCode();
                break;
            case R.id.iv_sign_up_password_toggle:
                switchPasswordInputType();
                break;
            case R.id.tv_sign_up_sign_up_now:
                signUp();
                break;
        }
    }

    /**
     * 清空手机号码
     */
    private void clearPhoneNumber() {
        // Clearing fires the text watcher, which hides this icon and disables the send button;
        // focus then returns to the phone field.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
    }

    /**
     * 切换是否展示密码
     */
    private void switchPasswordInputType() {
        // Flips between masked and plain display and swaps the icon to match. It also puts the
        // cursor at the end of the trimmed text; for example, "abc " places it at 3.
        if (mIsShowPassword) {
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            mIsShowPassword = false;
        } else {
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_show);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            mIsShowPassword = true;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The phone number is validated again before the timer starts.
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The timer runs 60000 ms in 1000 ms ticks, so the label shows whole seconds left; for
        // example, 59400 ms shows 59. It starts before the request is sent, and nothing here ties
        // it to the request's result.
        mCountDownTimer = new CountDownTimerUtils(60000L, 1000L, mTvSendVerificationCode) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSendVerificationCode.setText(getString(R.string.send_verification_code_ontick, (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvSendVerificationCode.setText(getString(R.string.resend_verification_code));
            }
        };
        mCountDownTimer.start();
        // This indicator is hidden again only in onSendVerificationCode.
        showLoading();
        mPresenter.sendVerificationCode(mEtPhoneNumber.getText().toString().trim());
    }

    @Override
    public void onSendVerificationCode(boolean success, String msg) {
        hideLoading();
        if (success) {
            showToast(R.string.toast_send_verification_code_success);
        }
    }

    /**
     * 注册
     */
    private void signUp() {
        // The checks run in form order and stop at the first failure, which focuses that field and
        // puts the cursor at the end of its trimmed text. The invite code is never checked and may
        // be empty.
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            mEtPhoneNumber.requestFocus();
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }
        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            showToast(R.string.sign_up_please_enter_verification_code);
            mEtVerificationCode.requestFocus();
            mEtVerificationCode.setSelection(mEtVerificationCode.getText().toString().trim().length());
            return;
        }
        if (StringUtils.notSignUpPassword(mEtPassword.getText().toString().trim())) {
            showToast(R.string.sign_up_toast_please_enter_valid_password);
            mEtPassword.requestFocus();
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            return;
        }
        if (TextUtils.isEmpty(mEtRealName.getText().toString().trim())) {
            showToast(R.string.sign_up_toast_please_enter_real_name);
            mEtRealName.requestFocus();
            mEtRealName.setSelection(mEtRealName.getText().toString().trim().length());
            return;
        }
        if (mPresenter == null) {
            return;
        }
        showLoading(getString(R.string.sign_up_loading_registering));
        // All five values are trimmed before they go to the presenter.
        mPresenter.signUp(mEtPhoneNumber.getText().toString().trim(), mEtVerificationCode.getText().toString().trim(), mEtPassword.getText().toString().trim(), mEtRealName.getText().toString().trim(),mEtInviteCode.getText().toString().trim());
    }

    @Override
    public void onSignUp(boolean success, String msg) {
        hideLoading();
        // Success closes the screen; after a failure the form stays as entered.
        if (success) {
            showToast(R.string.sign_up_toast_sign_up_success);
            finish();
        }
    }

}
