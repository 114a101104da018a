/*
 * Collects a phone number, a verification code and an id, checks them locally, and passes them to
 * the presenter. The presenter answers through onSendVerificationCode and onBindPhoneNumber.
 * Sending a code starts a 60-second countdown on the send button before the request goes out. The
 * timer is kept in a field so onDestroy can cancel it. A successful bind posts a BindEvent on the
 * default EventBus and closes the screen.
 */
package com.lanvatra.xiongmaozhuan.ui.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.event.BindEvent;
import com.lanvatra.xiongmaozhuan.util.CountDownTimerUtils;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.edittext.TextWatcherWrap;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneModel> implements BindPhoneContract.IView, View.OnClickListener {
    @BindView(R.id.et_bind_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_bind_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.et_bind_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_bind_wechat_id)
    EditText mEtWeChatId;
    @BindView(R.id.tv_bind_bind)
    TextView mTvBind;
    @BindView(R.id.tv_bind_description)
    TextView mTvDescription;

    /**
     * Holds the most recent countdown; each send replaces it.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, passing the phone field as
        // the view.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        mTvSendVerificationCode.setOnClickListener(this);
        // The bind button goes through OnClickListenerWrap's onSingleClick, while the send button
        // uses this activity's plain onClick.
        mTvBind.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                bindPhoneNumber();
            }
        });
        // Re-evaluates the send button after every edit, enabling it only while the trimmed text
        // passes StringUtils.isPhoneNum.
        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                mTvSendVerificationCode.setEnabled(
                        StringUtils.isPhoneNum(mEtPhoneNumber.getText().toString().trim()));
            }
        });
        mEtWeChatId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action in the id field submits like the bind button. Other
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    bindPhoneNumber();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_phone_title);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_send_verification_code:
                sendVerificationCode();
                break;
        }
    }

    /**
     * Rechecks the number, and stops when there is no presenter, before starting any timer or
     * loading state.
     */
    private void sendVerificationCode() {
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            return;
        }
        if (mPresenter == null) {
            return;
        }

        // Counts down 60000 ms in 1000 ms steps. Each tick shows whole seconds left: 45300 ms
        // gives 45 by integer division. The finish sets the resend text. The countdown starts
        // before the request, so it runs whatever the server answers.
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
        showLoading();

        mPresenter.sendVerificationCode(mEtPhoneNumber.getText().toString().trim());
    }

    /**
     * Always clears loading, but toasts only on success with a non-empty message; a failed send
     * shows nothing here.
     */
    @Override
    public void onSendVerificationCode(boolean success, String tips) {
        hideLoading();
        if (success && StringUtils.notEmpty(tips)) {
            showToast(tips);
        }
    }

    /**
     * Checks the number, then the code, then the id, and stops at the first bad one. It shows that
     * field's toast and moves focus and the cursor to the end of its trimmed text. For example, a
     * valid number with an empty code never reaches the id check.
     */
    private void bindPhoneNumber() {
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_please_enter_valid_phone_number);
            mEtPhoneNumber.requestFocus();
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }

        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            showToast(R.string.bind_please_enter_verification_code);
            mEtVerificationCode.requestFocus();
            mEtVerificationCode.setSelection(mEtVerificationCode.getText().toString().trim().length());
            return;
        }

        if (TextUtils.isEmpty(mEtWeChatId.getText().toString().trim())) {
            showToast(R.string.bind_please_enter_wechat_id);
            mEtWeChatId.requestFocus();
            mEtWeChatId.setSelection(mEtWeChatId.getText().toString().trim().length());
            return;
        }

        if (mPresenter == null) {
            return;
        }

        showLoading(getString(R.string.bind_loading_binding));
        mPresenter.bindPhoneNumber(
                mEtPhoneNumber.getText().toString().trim(),
                mEtVerificationCode.getText().toString().trim(),
                mEtWeChatId.getText().toString().trim());
    }

    /**
     * Only success does more than hide loading: it toasts, posts BindEvent and finishes. The tips
     * text is unused.
     */
    @Override
    public void onBindPhoneNumber(boolean success, String tips) {
        hideLoading();
        if (success) {
            showToast(R.string.bind_toast_bind_success);
            EventBus.getDefault().post(new BindEvent());
            finish();
        }
    }
}
