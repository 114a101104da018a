/*
 * Fills the six @BindView fields of SuperiorInfoActivity from its views and sets them to null
 * again on unbind. Each lookup throws if the id is missing or the view has another type, and the
 * message names the field. A binding can be unbound only once.
 */
package com.lanvatra.xiongmaozhuan.ui.superiorInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class SuperiorInfoActivity_ViewBinding implements Unbinder {
  private SuperiorInfoActivity target;

  @UiThread
  public SuperiorInfoActivity_ViewBinding(SuperiorInfoActivity target) {
    // Without an explicit root, the six views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperiorInfoActivity_ViewBinding(SuperiorInfoActivity target, View source) {
    this.target = target;

    // The lookups are independent of each other, but all six ids must be present in the source;
    // the first missing one throws and stops binding.
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_superior_info, "field 'mLlInfo'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_superior_info_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_superior_info_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_superior_info_phone, "field 'mTvPhone'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_superior_info_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_superior_info_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperiorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above.
    this.target = null;

    // After unbind the activity holds no view references, so any later use of these fields finds
    // null.
    target.mLlInfo = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvInviteCode = null;
    target.mTvEmpty = null;
  }
}
