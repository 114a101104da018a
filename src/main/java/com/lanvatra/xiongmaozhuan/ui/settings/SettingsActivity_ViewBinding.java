/*
 * Looks up the three views of SettingsActivity by id, stores them in its fields, and later clears
 * them again. The one-argument constructor searches the activity's window decor view. unbind may
 * run once only, and a second call throws IllegalStateException.
 */
package com.lanvatra.xiongmaozhuan.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // label names the field in that message.
    target.mRlWipeCache = Utils.findRequiredViewAsType(source, R.id.rl_settings_wipe_cache, "field 'mRlWipeCache'", RelativeLayout.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_settings_cache, "field 'mTvCache'", TextView.class);
    target.mTvSignOut = Utils.findRequiredViewAsType(source, R.id.tv_settings_sign_out, "field 'mTvSignOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlWipeCache = null;
    target.mTvCache = null;
    target.mTvSignOut = null;
  }
}
