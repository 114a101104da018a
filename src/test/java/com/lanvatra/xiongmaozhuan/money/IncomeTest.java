/*
 * Checks the income breakdown and trend chart screens under Robolectric, with members and earnings
 * created through helpers inherited from Money. Judging by the sums asserted, each earning credits
 * the earner 0.50 as forward income and credits that earner's superior 0.05 as tribute. The
 * breakdown has three tabs: all income, forward only and tribute only. Each tab is a paged list
 * that the tests grow by scrolling, reset by refreshing, and show empty when there are no rows.
 * The trend chart shows today's 24 hours and the last 30 days, and the type buttons filter it to
 * one income type.
 */
package com.lanvatra.xiongmaozhuan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.ui.incomebreakdown.IncomeBreakdownActivity;
import com.lanvatra.xiongmaozhuan.ui.incomebreakdown.IncomeBreakdownPagerAdapter;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.trendchart.TrendChartActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends Money {

    /**
     * Reads the list from the fragment that the pager adapter returns for that tab. It fails if
     * that fragment has no view.
     */
    private static RecyclerView page(IncomeBreakdownActivity activity, int tab) {
        ViewPager vp = activity.findViewById(R.id.vp_income_breakdown);
        Fragment f = ((IncomeBreakdownPagerAdapter) vp.getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.rv_income_breakdown_page);
    }

    /**
     * Rows are compared as title, subtitle and amount joined with "|".
     */
    private static List<String> incomeRows(RecyclerView rv) {
        return rows(rv, R.id.tv_income_breakdown_page_item_title, R.id.tv_income_breakdown_page_item_subtitle,
                R.id.tv_income_breakdown_page_item_amount);
    }

    @Test
    public void incomeBreakdownFromMineListsEachTabAndOpensTrendChart() throws Exception {
        // The friend registers under the boss. The boss earns once at 0.50, and the friend earns
        // twice, giving the boss two 0.05 tribute rows: three rows in all.
        String boss = member("13800000001", null);
        String friend = member("13800000002", boss);
        String title = earn(boss, 1);
        earn(friend, 2);
        AppHost.signIn(boss);

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_main_mine).performClick();
        RecyclerView mine = main.findViewById(R.id.rv_mine);
        AppHost.waitUntil(() -> rows(mine, R.id.tv_mine_item_title).contains("收益明细"));
        tapRow(mine, R.id.tv_mine_item_title, "收益明细");
        IncomeBreakdownActivity income = start(IncomeBreakdownActivity.class, shadowOf(main).getNextStartedActivity());

        // The rows are newest first, so the friend's tribute rows come first and the boss's
        // earlier forward row is last.
        AppHost.waitUntil(() -> incomeRows(page(income, 0)).size() == 3);
        List<String> all = incomeRows(page(income, 0));
        assertEquals("进贡收益|来自用户0002|+0.05元", all.get(0));
        assertEquals("转发收益|" + title + "|+0.50元", all.get(2));
        TextView time = page(income, 0).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_income_breakdown_page_item_time);
        assertTrue(time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        TabLayout tabs = income.findViewById(R.id.tl_income_breakdown);
        tabs.getTabAt(1).select();
        AppHost.waitUntil(() -> incomeRows(page(income, 1)).size() == 1);
        assertEquals("转发收益|" + title + "|+0.50元", incomeRows(page(income, 1)).get(0));
        tabs.getTabAt(2).select();
        AppHost.waitUntil(() -> incomeRows(page(income, 2)).size() == 2);
        assertEquals("进贡收益|来自用户0002|+0.05元", incomeRows(page(income, 2)).get(1));

        income.findViewById(R.id.iv_income_breakdown_trend_chart).performClick();
        assertEquals(TrendChartActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomePagesLoadMoreUntilEndRefreshFromPageOneAndEmptyTab() throws Exception {
        // 31 earnings at 15 per page load as 15, then 30, then 31, after which the footer shows
        // the end.
        String token = member("13800000003", null);
        earn(token, 31);
        AppHost.signIn(token);
        IncomeBreakdownActivity income = start(IncomeBreakdownActivity.class, null);
        RecyclerView rv = page(income, 0);
        SmartRefreshLayout srl = income.findViewById(R.id.srl_income_breakdown_page);
        AppHost.waitUntil(() -> incomeRows(rv).size() == 15);
        scrollToEnd(rv);
        AppHost.waitUntil(() -> incomeRows(rv).size() == 30);

        // A failed refresh keeps the rows shown, and load-more goes on with page 3.
        rv.scrollToPosition(0);
        AppHost.settle();
        // The hit count is taken before the failure is armed, so the wait can tell that the
        // refresh request was really made.
        int asked = AppHost.server().hits("my/incomedetails");
        AppHost.server().failNext("my/incomedetails");
        srl.autoRefresh();
        AppHost.waitUntil(() -> AppHost.server().hits("my/incomedetails") > asked && !srl.isRefreshing());
        assertEquals(30, incomeRows(rv).size());
        scrollToEnd(rv);
        AppHost.waitUntil(() -> incomeRows(rv).size() > 30);
        assertEquals(31, incomeRows(rv).size());
        scrollToEnd(rv);
        AppHost.waitUntil(() -> footerEnded(rv));

        // One more earning makes 32, and a refresh restarts from page one: 15 rows, then 30 after
        // a scroll.
        earn(token, 1);
        rv.scrollToPosition(0);
        AppHost.settle();
        srl.autoRefresh();
        AppHost.waitUntil(() -> incomeRows(rv).size() == 15);
        scrollToEnd(rv);
        AppHost.waitUntil(() -> incomeRows(rv).size() == 30);

        ((TabLayout) income.findViewById(R.id.tl_income_breakdown)).getTabAt(2).select();
        // The empty tribute tab still has one adapter item, the empty-state view, and no income
        // rows.
        AppHost.waitUntil(() -> page(income, 2).getAdapter().getItemCount() == 1);
        assertEquals(0, incomeRows(page(income, 2)).size());
        assertTrue(shows(page(income, 2), "暂无数据"));
    }

    @Test
    public void trendChartSumsTodayByHourAndThirtyDaysByDayForEachType() throws Exception {
        // The boss earns twice (2 × 0.50 = 1.00 forward) and the friend twice (2 × 0.05 = 0.10
        // tribute). Both the current hour and today therefore total 1.10.
        String boss = member("13800000004", null);
        String friend = member("13800000005", boss);
        earn(boss, 2);
        earn(friend, 2);
        AppHost.signIn(boss);
        TrendChartActivity chart = start(TrendChartActivity.class, null);
        LinearLayout daily = chart.findViewById(R.id.ll_trend_chart_daily);
        LinearLayout monthly = chart.findViewById(R.id.ll_trend_chart_monthly);
        AppHost.waitUntil(() -> daily.getChildCount() == 24 && monthly.getChildCount() == 30);

        Calendar now = Calendar.getInstance();
        String hour = chart.getString(R.string.trend_chart_hour, String.format("%02d", now.get(Calendar.HOUR_OF_DAY)));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        // The first of the 30 days is today minus 29. It has no earnings, so it shows 0.00 and
        // comes first in the list.
        now.add(Calendar.DAY_OF_MONTH, -29);
        String first = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        assertEquals("1.10", amount(daily, hour));
        assertEquals("1.10", amount(monthly, today));
        assertEquals("0.00", amount(monthly, first));
        assertEquals(first, label(monthly, 0));
        assertEquals(View.GONE, chart.findViewById(R.id.tv_trend_chart_daily_empty).getVisibility());

        // Picking a type refilters both charts: forward leaves 1.00, tribute leaves 0.10.
        chart.findViewById(R.id.rb_trend_chart_type_forward).performClick();
        AppHost.waitUntil(() -> "1.00".equals(amount(daily, hour)) && "1.00".equals(amount(monthly, today)));
        chart.findViewById(R.id.rb_trend_chart_type_tribute).performClick();
        AppHost.waitUntil(() -> "0.10".equals(amount(daily, hour)) && "0.10".equals(amount(monthly, today)));
    }

    private static String label(LinearLayout chart, int i) {
        return ((TextView) chart.getChildAt(i).findViewById(R.id.tv_trend_chart_item_label)).getText().toString();
    }

    /**
     * Returns the amount of the first bar with that label, or null when no bar matches, so the
     * assertions fail instead of throwing.
     */
    private static String amount(LinearLayout chart, String label) {
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (label.equals(label(chart, i))) {
                return ((TextView) chart.getChildAt(i).findViewById(R.id.tv_trend_chart_item_amount)).getText().toString();
            }
        }
        return null;
    }
}
