/*
 * Hosts the income breakdown screen: a ViewPager of three IncomeBreakdownPageFragment pages,
 * created with the all, forward and tribute codes and tied to a TabLayout. Each tab uses a custom
 * layout with a text and an indicator image. Tab titles come from a string array, and a selection
 * listener shows the indicator only on the chosen tab. Tapping the trend chart icon opens
 * TrendChartActivity.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage.IncomeBreakdownPageFragment;
import com.lanvatra.xiongmaozhuan.ui.trendchart.TrendChartActivity;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.lanvatra.xiongmaozhuan.widget.tablayout.OnTabSelectedListenerWrap;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IncomeBreakdownActivity extends BaseMvpActivity<IncomeBreakdownPresenter, IncomeBreakdownModel>
        implements IncomeBreakdownContract.IView, View.OnClickListener {

    @BindView(R.id.iv_income_breakdown_trend_chart)
    ImageView mIvTrendChart;
    @BindView(R.id.tl_income_breakdown)
    TabLayout mTl;
    @BindView(R.id.vp_income_breakdown)
    ViewPager mVp;

    @Override
    public boolean isStatusBarLightMode() {
        // Returns true only from SDK 23 on, the level where dark status bar icons are available.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvTrendChart.setOnClickListener(this);
        initPagesAndTabs();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_breakdown;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_income_breakdown_trend_chart) {
            startActivity(TrendChartActivity.class);
        }
    }

    private void initPagesAndTabs() {
        // 1.获取fragments
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeBreakdownPageFragment.newInstance(Constants.IncomeBreakdownPage.VALUE_CODE_ALL));
        fragments.add(IncomeBreakdownPageFragment.newInstance(Constants.IncomeBreakdownPage.VALUE_CODE_FORWARD));
        fragments.add(IncomeBreakdownPageFragment.newInstance(Constants.IncomeBreakdownPage.VALUE_CODE_TRIBUTE));
        // 2.设置adapter
        IncomeBreakdownPagerAdapter adapter = new IncomeBreakdownPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // A limit of 2 around the current page keeps all three pages alive from any position, so
        // switching tabs does not recreate them.
        mVp.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call.
        mTl.setupWithViewPager(mVp);
        // 3.绑定tabs
        String[] tabTexts = mContext.getResources().getStringArray(R.array.income_breakdown_tabs);
        // The loop runs over the titles, not the tabs. getTabAt returns null for an index past the
        // tab count, and any tab beyond the titles keeps its default view.
        for (int i = 0; i < tabTexts.length; i++) {
            TabLayout.Tab tabItem = mTl.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.activity_income_breakdown_tab_item);
                if (tabItem.getCustomView() != null) {
                    TextView tabTextTv = tabItem.getCustomView()
                            .findViewById(R.id.tv_income_breakdown_tab_item_tabtext);
                    tabTextTv.setText(tabTexts[i]);
                    // Only tab 0 starts with its indicator, matching the pager's first page; the
                    // listener below moves it afterwards.
                    ViewUtils.setIsVisible(tabItem.getCustomView()
                                    .findViewById(R.id.iv_income_breakdown_tab_item_tabindicator),
                            i == 0);
                }
            }
        }
        // 4.监听事件
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                // Both callbacks check getCustomView because a tab beyond the title array has
                // none.
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView()
                            .findViewById(R.id.iv_income_breakdown_tab_item_tabindicator), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView()
                            .findViewById(R.id.iv_income_breakdown_tab_item_tabindicator), false);
                }
            }
        });
    }
}
