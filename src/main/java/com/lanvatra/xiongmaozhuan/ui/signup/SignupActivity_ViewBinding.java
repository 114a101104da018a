/*
 * Fills the nine view fields of SignupActivity by looking up each id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. A lookup throws
 * when an id is missing or its view has a different class, so the layout must hold every id with a
 * matching type. unbind may be called once; the target field serves as the flag, and a second call
 * throws IllegalStateException.
 */
package com.lanvatra.xiongmaozhuan.ui.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    // The quoted label names the field in the exception message when this lookup fails; the same
    // holds for each line below.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_sign_up_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_sign_up_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_sign_up_password, "field 'mEtPassword'", EditText.class);
    target.mIvPasswordToggle = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_password_toggle, "field 'mIvPasswordToggle'", ImageView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_sign_up_name, "field 'mEtRealName'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_sign_up_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_sign_up_now, "field 'mTvSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mTvSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mEtPassword = null;
    target.mIvPasswordToggle = null;
    target.mEtRealName = null;
    target.mEtInviteCode = null;
    target.mTvSignUp = null;
  }
}
