/*
 * Fills TrendChartActivity's six @BindView fields, and clears them on unbind. These are the type
 * radio group, its all button, and each chart's row container with its empty text. Each lookup
 * throws if the id is missing or the view has another type. A binding can be unbound only once.
 */
package com.lanvatra.xiongmaozhuan.ui.trendchart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class TrendChartActivity_ViewBinding implements Unbinder {
  private TrendChartActivity target;

  @UiThread
  public TrendChartActivity_ViewBinding(TrendChartActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
    this.target = target;

    // The lookups are independent of each other, but every id must be present in the source; the
    // first missing one throws and stops binding.
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_trend_chart_type, "field 'mRgType'", RadioGroup.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.rb_trend_chart_type_all, "field 'mRbAll'", RadioButton.class);
    target.mLlDaily = Utils.findRequiredViewAsType(source, R.id.ll_trend_chart_daily, "field 'mLlDaily'", LinearLayout.class);
    target.mTvDailyEmpty = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_daily_empty, "field 'mTvDailyEmpty'", TextView.class);
    target.mLlMonthly = Utils.findRequiredViewAsType(source, R.id.ll_trend_chart_monthly, "field 'mLlMonthly'", LinearLayout.class);
    target.mTvMonthlyEmpty = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_monthly_empty, "field 'mTvMonthlyEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above.
    this.target = null;

    // After unbind the activity's view fields are null, so any listener still running afterwards
    // would find no views.
    target.mRgType = null;
    target.mRbAll = null;
    target.mLlDaily = null;
    target.mTvDailyEmpty = null;
    target.mLlMonthly = null;
    target.mTvMonthlyEmpty = null;
  }
}
