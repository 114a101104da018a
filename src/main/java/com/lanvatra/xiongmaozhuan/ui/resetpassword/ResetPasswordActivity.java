/*
 * Screen where a user enters a phone number, requests a verification code and sets a new password.
 * The phone watcher enables the send button only for valid numbers. Sending starts a 60-second
 * countdown on that button and forwards the number to the presenter. Submitting validates all
 * three fields in order before calling the presenter. The presenter's callbacks hide the loading
 * indicator, show a toast on success, and close the screen after a successful reset.
 */
package com.lanvatra.xiongmaozhuan.ui.resetpassword;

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
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.CountDownTimerUtils;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.lanvatra.xiongmaozhuan.widget.edittext.TextWatcherWrap;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordPresenter, ResetPasswordModel>
        implements ResetPasswordContract.IView, View.OnClickListener {

    /**
     * These view fields are filled by ResetPasswordActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.et_reset_password_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.iv_reset_password_clear_phone_number)
    ImageView mIvClearPhoneNumber;
    @BindView(R.id.tv_reset_password_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.et_reset_password_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_reset_password_password)
    EditText mEtPassword;
    @BindView(R.id.iv_reset_password_password_toggle)
    ImageView mIvPasswordToggle;
    @BindView(R.id.tv_reset_password_submit)
    TextView mTvSubmit;

    /**
     * A new timer is created on each send tap. It is null until the first tap, and onDestroy
     * cancels it.
     */
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Must stay in step with both the toggle icon and the password field's transformation method.
     * It starts false to match the hidden state set in initView.
     */
    private boolean mIsShowPassword = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reset_password;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on API 23 and above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen loses the foreground, passing the phone field as
        // the view.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void initView() {
        super.initView();

        mIvClearPhoneNumber.setOnClickListener(this);
        mTvSendVerificationCode.setOnClickListener(this);
        mIvPasswordToggle.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        // 手机号输入框输入变化监听
        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable editable) {
                // The input is trimmed, so a phone field holding only spaces hides the clear
                // button and leaves the send button disabled.
                ViewUtils.setIsVisible(mIvClearPhoneNumber, StringUtils.notEmpty(mEtPhoneNumber.getText().toString().trim()));
                mTvSendVerificationCode.setEnabled(StringUtils.isPhoneNum(mEtPhoneNumber.getText().toString().trim()));
            }
        });

        // 初始化设置为隐藏密码
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The icon and the masking both start in the hidden state, matching mIsShowPassword =
        // false.
        mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);

        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done action submits exactly like the submit button. Returning
                // true consumes the action, while any other action falls back to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    reset();
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title comes from the launching intent's extras. Without extras, the layout's default
        // title remains.
        if (getIntent().getExtras() != null)
            setActionBarTitle(R.id.tv_action_bar_title, getIntent().getExtras().getString(Constants.ResetPassword.KEY_TITLE));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_password_clear_phone_number:
                clearPhoneNumber();
                break;
            case R.id.tv_reset_password_send_verification_code:
                sendVerificationCode();
                break;
            case R.id.iv_reset_password_password_toggle:
                switchPasswordInputType();
                break;
            case R.id.tv_reset_password_submit:
                reset();
                break;
        }
    }

    private void clearPhoneNumber() {
        // Clearing the text fires the phone watcher, which hides the clear button and disables the
        // send button.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
    }

    private void switchPasswordInputType() {
        if (mIsShowPassword) {
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_hide);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Changing the transformation moves the cursor, so it is placed again at the trimmed
            // length. For example, "abc  " puts the cursor at 3, not 5.
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            mIsShowPassword = false;
        } else {
            mIvPasswordToggle.setImageResource(R.drawable.login_password_toggle_show);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            mIsShowPassword = true;
        }
    }

    private void sendVerificationCode() {
        // The number is checked again here even though the button is only enabled for valid
        // numbers.
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // Runs 60 000 ms in total with a tick every 1 000 ms. The label shows whole seconds left,
        // so 42 500 ms remaining displays 42. The countdown starts before the request is sent,
        // whatever the request's outcome.
        mCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000, mTvSendVerificationCode) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSendVerificationCode.setText(getString(R.string.send_verification_code_ontick, (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the countdown ends, the label changes to the resend text.
                mTvSendVerificationCode.setText(getString(R.string.resend_verification_code));
            }
        };
        mCountDownTimer.start();

        // The loading indicator stays visible until onSendVerificationCode hides it.
        showLoading();
        mPresenter.sendVerificationCode(mEtPhoneNumber.getText().toString().trim());
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess, String message) {

        // Loading is hidden on both success and failure.
        hideLoading();

        // Only success shows a toast; message is not used here.
        if (isSuccess)
            showToast(R.string.toast_send_verification_code_success);
    }

    private void reset() {

        // The checks run in order (phone, then code, then password). The first failing check shows
        // a toast, focuses its field, puts the cursor at the end of the trimmed text, and stops
        // the submit.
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

        // The new password must pass the same StringUtils rule used for sign-up.
        if (StringUtils.notSignUpPassword(mEtPassword.getText().toString().trim())) {
            showToast(R.string.sign_up_toast_please_enter_valid_password);
            mEtPassword.requestFocus();
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            return;
        }

        if (mPresenter == null) {
            return;
        }

        showLoading();

        // All three values are sent trimmed, so spaces around the password are never submitted.
        mPresenter.reset(mEtPhoneNumber.getText().toString().trim(), mEtVerificationCode.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }

    @Override
    public void onReset(boolean isSuccess, String message) {

        hideLoading();

        if (isSuccess) {
            // On success the server's message is shown and the screen closes. On failure
            // BaseObserver has already shown the server's message and the screen stays open.
            showToast(message);
            finish();
        }
    }
}
