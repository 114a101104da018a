/*
 * Connects BindPhoneActivity's view fields to its layout. The constructors look up each id under a
 * root view and assign it, and unbind clears the fields again. All six lookups use
 * findRequiredViewAsType, so a missing or wrongly typed view fails while binding rather than at
 * first use.
 */
package com.lanvatra.xiongmaozhuan.ui.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_bind_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtWeChatId = Utils.findRequiredViewAsType(source, R.id.et_bind_wechat_id, "field 'mEtWeChatId'", EditText.class);
    target.mTvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind_bind, "field 'mTvBind'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_bind_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of running twice. The six fields
    // are then nulled so the activity drops its view references.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mTvSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mEtWeChatId = null;
    target.mTvBind = null;
    target.mTvDescription = null;
  }
}
