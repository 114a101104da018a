/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or wrong view
 * class fails at binding time. A second unbind throws instead of passing silently.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeBreakdownPageFragment_ViewBinding implements Unbinder {
  private IncomeBreakdownPageFragment target;

  @UiThread
  public IncomeBreakdownPageFragment_ViewBinding(IncomeBreakdownPageFragment target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_abnormal_container, "field 'mFlContainer'", FrameLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_income_breakdown_page, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_income_breakdown_page, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeBreakdownPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.mFlContainer = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
