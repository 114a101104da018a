/*
 * Binds the three @BindView fields of RecruitFragment from the inflated view.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind clears the
 * fields, and a second unbind throws because the first one nulls the target.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecruitFragment_ViewBinding implements Unbinder {
  private RecruitFragment target;

  @UiThread
  public RecruitFragment_ViewBinding(RecruitFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_recruit, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recruit, "field 'mRv'", RecyclerView.class);
    target.mTvInvitingNow = Utils.findRequiredViewAsType(source, R.id.tv_recruit_inviting_now, "field 'mTvInvitingNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.mTvInvitingNow = null;
  }
}
