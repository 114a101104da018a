/*
 * Links the activity's four view fields to their layout views by id, and clears them again on
 * unbind. The one-argument constructor looks the views up from the activity window's decor view.
 * Each lookup is required and typed, so a missing view, or one of the wrong type, fails at bind
 * time.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_abnormal_container, "field 'mFlContainer'", FrameLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_withdraw_record, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_record, "field 'mRv'", RecyclerView.class);
    target.mTvSelectStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record_item_select_status, "field 'mTvSelectStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // A second unbind throws because the first one set target to null. The fields are then nulled
    // so that the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mSrl = null;
    target.mRv = null;
    target.mTvSelectStatus = null;
  }
}
