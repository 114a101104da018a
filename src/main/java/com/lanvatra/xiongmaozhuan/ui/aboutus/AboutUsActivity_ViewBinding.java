/*
 * Binds AboutUsActivity's three text views by id into its fields, and clears those fields again on
 * unbind. Each lookup requires the view to exist with the given type, and the quoted field name is
 * what it reports when one is missing.
 */
package com.lanvatra.xiongmaozhuan.ui.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_about_us_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_us_version, "field 'mTvVersion'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_about_us_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppName = null;
    target.mTvVersion = null;
    target.mTvAgreement = null;
  }
}
