/*
 * Binds the three TextViews of WXLoginActivity's layout to the activity's fields and clears them
 * again. The one-argument constructor looks the views up in the window's decor view, so it needs
 * setContentView to have run first. unbind may be called only once.
 */
package com.lanvatra.xiongmaozhuan.ui.wxlogin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView; the quoted field
    // name is used in that error message.
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wx_login_wechat, "field 'mTvWeChat'", TextView.class);
    target.mTvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login_phone_login, "field 'mTvPhoneLogin'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_wx_login_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTvWeChat = null;
    target.mTvPhoneLogin = null;
    target.mTvAgreement = null;
  }
}
