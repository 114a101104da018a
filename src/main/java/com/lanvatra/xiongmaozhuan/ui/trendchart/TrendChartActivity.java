/*
 * Draws two income bar charts for the type picked in the radio group: one per hour of today and
 * one per day of the last 30 days. Each change of selection sets mType and calls getData, which
 * requests both charts. The results arrive separately; each becomes parallel label and amount
 * lists, from which showRows rebuilds that chart's rows. A failed request leaves its chart as it
 * was.
 */
package com.lanvatra.xiongmaozhuan.ui.trendchart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.TrendChartDailyBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartMonthlyBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益趋势图：today's income per hour and the last 30 days' income per day, for the chosen income
 * type. Each value is a row "label, bar, amount"; the bar's width is the amount relative to the
 * largest amount of its chart.
 */
public class TrendChartActivity extends BaseMvpActivity<TrendChartPresenter, TrendChartModel> implements TrendChartContract.IView {

    /**
     * The checked button in this group decides mType.
     */
    @BindView(R.id.rg_trend_chart_type)
    RadioGroup mRgType;
    @BindView(R.id.rb_trend_chart_type_all)
    RadioButton mRbAll;
    @BindView(R.id.ll_trend_chart_daily)
    LinearLayout mLlDaily;
    @BindView(R.id.tv_trend_chart_daily_empty)
    TextView mTvDailyEmpty;
    @BindView(R.id.ll_trend_chart_monthly)
    LinearLayout mLlMonthly;
    @BindView(R.id.tv_trend_chart_monthly_empty)
    TextView mTvMonthlyEmpty;

    /**
     * Income type sent with both requests. It starts as the all type and changes only in the radio
     * group listener.
     */
    private int mType = Constants.TrendChart.VALUE_TYPEID_ALL;

    @Override
    public boolean isStatusBarLightMode() {
        // The light status bar is used only from API 23, where dark status bar icons are
        // available.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trend_chart;
    }

    @Override
    public void initView() {
        super.initView();
        // The all button's text comes from a constant, not from a string resource.
        mRbAll.setText(Constants.TrendChart.VALUE_TYPENAME_ALL);
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id other than forward or tribute, including the all button, maps to the all
                // type.
                switch (checkedId) {
                    case R.id.rb_trend_chart_type_forward:
                        mType = Constants.IncomeBreakdownPage.VALUE_CODE_FORWARD;
                        break;
                    case R.id.rb_trend_chart_type_tribute:
                        mType = Constants.IncomeBreakdownPage.VALUE_CODE_TRIBUTE;
                        break;
                    default:
                        mType = Constants.TrendChart.VALUE_TYPEID_ALL;
                        break;
                }
                // Both charts reload on every change of selection, each with the new mType.
                getData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.trend_chart_title);
        // The first load uses the starting value of mType, the all type.
        getData();
    }

    private void getData() {
        // Without a presenter no chart is requested, and both keep the state their layout gives
        // them.
        if (mPresenter == null) {
            return;
        }
        // The two requests run independently, so either chart may be redrawn first.
        mPresenter.getDaily(mType);
        mPresenter.getMonthly(mType);
    }

    @Override
    public void onGetDaily(List<TrendChartDailyBean.ListBean> list, boolean success) {
        // On failure the previous chart stays.
        if (!success) {
            return;
        }
        // A success with a null or empty list leaves both lists empty, and showRows then shows
        // only the empty text.
        List<String> labels = new ArrayList<>();
        List<String> amounts = new ArrayList<>();
        if (ListUtils.notEmpty(list)) {
            for (TrendChartDailyBean.ListBean bean : list) {
                // Each hour becomes its label through the trend_chart_hour format string.
                labels.add(getString(R.string.trend_chart_hour, bean.getHour()));
                amounts.add(bean.getAmount());
            }
        }
        // labels and amounts have the same length, one entry per bean, which showRows relies on
        // when indexing both.
        showRows(mLlDaily, mTvDailyEmpty, labels, amounts);
    }

    @Override
    public void onGetMonthly(List<TrendChartMonthlyBean.ListBean> list, boolean success) {
        if (!success) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<String> amounts = new ArrayList<>();
        if (ListUtils.notEmpty(list)) {
            for (TrendChartMonthlyBean.ListBean bean : list) {
                // Monthly labels are the date strings exactly as the server sends them.
                labels.add(bean.getDate());
                amounts.add(bean.getAmount());
            }
        }
        // The monthly chart is rebuilt the same way as the daily one, in its own container and
        // with its own empty text.
        showRows(mLlMonthly, mTvMonthlyEmpty, labels, amounts);
    }

    /**
     * Replaces the rows of one chart. The bar and the rest of its track share the track by weight:
     * with a maximum of 20.00, an amount of 5.00 fills a quarter of it.
     */
    private void showRows(LinearLayout container, TextView emptyView, List<String> labels, List<String> amounts) {
        // Old rows are removed first, so a reload replaces the chart instead of appending to it.
        container.removeAllViews();
        // The empty text is visible exactly when there are no rows to draw.
        ViewUtils.setIsVisible(emptyView, labels.isEmpty());

        // max starts at 0, so unparseable amounts, which count as 0, never raise it. If no amount
        // is above 0, every bar gets ratio 0 and no bar is drawn.
        double max = 0;
        for (String amount : amounts) {
            max = Math.max(max, parseAmount(amount));
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < labels.size(); i++) {
            View row = inflater.inflate(R.layout.activity_trend_chart_item, container, false);
            TextView tvLabel = row.findViewById(R.id.tv_trend_chart_item_label);
            TextView tvAmount = row.findViewById(R.id.tv_trend_chart_item_amount);
            View bar = row.findViewById(R.id.view_trend_chart_item_bar);
            View rest = row.findViewById(R.id.view_trend_chart_item_rest);

            tvLabel.setText(labels.get(i));
            tvAmount.setText(amounts.get(i));
            // With max 20.00 and amount 12.30 the ratio is 0.615: the bar gets weight 0.615 and
            // the rest 0.385, and the largest amount fills the whole track.
            float ratio = max > 0 ? (float) (parseAmount(amounts.get(i)) / max) : 0f;
            ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = ratio;
            ((LinearLayout.LayoutParams) rest.getLayoutParams()).weight = 1f - ratio;
            // Rows are added in list order, so the order of the server's list is the order of the
            // chart.
            container.addView(row);
        }
    }

    /**
     * Amounts come as strings such as "12.30"; anything else counts as 0.
     */
    private static double parseAmount(String amount) {
        try {
            // Double.parseDouble ignores surrounding whitespace and also accepts forms such as
            // exponents.
            return Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            // Double.parseDouble throws NullPointerException for null, which is why both
            // exceptions are caught and give 0.
            return 0;
        }
    }
}
