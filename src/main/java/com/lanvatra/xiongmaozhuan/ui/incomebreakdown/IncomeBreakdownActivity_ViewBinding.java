/*
 * Binds the activity's trend chart icon, TabLayout and ViewPager fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup is required and fails with the quoted field name when a view is absent or of the wrong
 * type.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.google.android.material.tabs.TabLayout;

public class IncomeBreakdownActivity_ViewBinding implements Unbinder {
    private IncomeBreakdownActivity target;

    @UiThread
    public IncomeBreakdownActivity_ViewBinding(IncomeBreakdownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeBreakdownActivity_ViewBinding(IncomeBreakdownActivity target, View source) {
        this.target = target;

        target.mIvTrendChart = Utils.findRequiredViewAsType(source, R.id.iv_income_breakdown_trend_chart, "field 'mIvTrendChart'", ImageView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_income_breakdown, "field 'mTl'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_income_breakdown, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeBreakdownActivity target = this.target;
        // A second unbind throws, because target is nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTrendChart = null;
        target.mTl = null;
        target.mVp = null;
    }
}
