/*
 * Butter Knife binding that fills LoginActivity's eight view fields from the layout and clears
 * them again in unbind.
 */
package com.lanvatra.xiongmaozhuan.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the activity's window decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or of a different type; the
    // quoted field name goes into that error.
    target.mTvSetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_set_password, "field 'mTvSetPassword'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    target.mIvPasswordToggle = Utils.findRequiredViewAsType(source, R.id.iv_login_password_toggle, "field 'mIvPasswordToggle'", ImageView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_login, "field 'mTvLogin'", TextView.class);
    target.mTvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_login_sign_up, "field 'mTvSignUp'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'mTvForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field so the activity no longer holds the bound views after unbind.
    target.mTvSetPassword = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mEtPassword = null;
    target.mIvPasswordToggle = null;
    target.mTvLogin = null;
    target.mTvSignUp = null;
    target.mTvForgetPassword = null;
  }
}
