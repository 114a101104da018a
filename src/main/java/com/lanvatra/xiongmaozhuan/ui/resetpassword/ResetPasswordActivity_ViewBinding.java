/*
 * Butter Knife binding for the reset-password screen. The constructor looks up seven views by id
 * under a root view and assigns them to the activity's fields. unbind sets those fields back to
 * null and may run only once.
 */
package com.lanvatra.xiongmaozhuan.ui.resetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

/**
 * @Package com.lanvatra.xiongmaozhuan.ui.resetpassword
 * @Description ResetPasswordActivity_ViewBinding 重置密码
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {

    private ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error message.
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reset_password_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_reset_password_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
        target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_reset_password_verification_code, "field 'mEtVerificationCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password_password, "field 'mEtPassword'", EditText.class);
        target.mIvPasswordToggle = Utils.findRequiredViewAsType(source, R.id.iv_reset_password_password_toggle, "field 'mIvPasswordToggle'", ImageView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_submit, "field 'mTvSubmit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied locally and then nulled, so a second unbind call finds null and throws.
        ResetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.mEtPhoneNumber = null;
        target.mIvClearPhoneNumber = null;
        target.mTvSendVerificationCode = null;
        target.mEtVerificationCode = null;
        target.mEtPassword = null;
        target.mIvPasswordToggle = null;
        target.mTvSubmit = null;
    }

}
