/*
 * Sets up a member with money, a bound WeChat and Alipay, and a mix of succeeded, pending and
 * failed withdrawals through the server API, then checks WithdrawRecordActivity against them. The
 * first test follows the list through its first page of 15 rows, a second page, the status filter
 * popup and a pull-to-refresh. The second test binds one row holder twice in a row and checks that
 * the failure reason from the first binding does not stay behind. Both tests read rows through the
 * shared `rows` helper, which binds each data row the way the list itself binds it.
 */
package com.lanvatra.xiongmaozhuan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.ui.withdrawrecord.WithdrawRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordTest extends Money {

    /**
     * Joins title, status, amount and subtitle into one "a|b|c|d" string per data row, so a whole
     * row can be checked with one string.
     */
    private static List<String> rows(RecyclerView rv) {
        return rows(rv, R.id.tv_withdraw_record_item_title, R.id.tv_withdraw_record_item_status,
                R.id.tv_withdraw_record_item_amount, R.id.tv_withdraw_record_item_subtitle);
    }

    /**
     * Opens the status popup from the selector, taps the row showing `status` and checks that the
     * selector now shows it; the list reload it causes is awaited by the caller.
     */
    private static void filter(Activity activity, String status) throws Exception {
        TextView select = activity.findViewById(R.id.tv_withdraw_record_item_select_status);
        select.performClick();
        PopupWindow pw = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        tapRow(pw.getContentView().findViewById(R.id.rv_withdraw_record_pw), R.id.tv_withdraw_record_pw_item_text, status);
        assertEquals(status, select.getText().toString());
    }

    @Test
    public void withdrawRecordListsPagesAndFiltersByStatus() throws Exception {
        String phone = "13800000013";
        // 36 visits at 0.50 earn 18.00, enough for the fifteen 1.00 withdrawals below.
        String token = member(phone, null);
        earn(token, 36);
        data(token, "my/binding-weixin", "wxCode", "wx_i8_c:1");
        data(token, "send-bind", "mobile", phone, "type", "1004");
        data(token, "my/binding-all", "realName", "王八", "ali_account", "i8@alipay.example", "mobile", phone,
                "code", AppHost.server().lastSmsCode(phone));
        // The first withdrawal is made with the server clock a day behind, which makes it the
        // oldest record; the test expects it to show as succeeded at position 15. The clock is put
        // back in `finally`, so later calls see the current time even if this one throws.
        AppHost.server().shiftClock(-86400000L);
        try {
            data(token, "my/withdrawal", "amount", "1.00", "type", "1");
        } finally {
            AppHost.server().shiftClock(86400000L);
        }
        for (int i = 0; i < 14; i++) {
            data(token, "my/withdrawal", "amount", "1.00", "type", "1");
        }
        // 18.00 − 15 × 1.00 leaves 3.00, so this 5.00 request is refused with 400, yet it still
        // shows up below as the newest record, marked failed with a reason.
        assertEquals(400, AppHost.api(token, "my/withdrawal", "amount", "5.00", "type", "2").get("code").getAsInt());
        AppHost.signIn(token);

        WithdrawRecordActivity record = start(WithdrawRecordActivity.class, null);
        RecyclerView rv = record.findViewById(R.id.rv_withdraw_record);
        AppHost.waitUntil(() -> rows(rv).size() == 15);
        assertEquals("全部", ((TextView) record.findViewById(R.id.tv_withdraw_record_item_select_status)).getText().toString());
        // The list is newest first, so the refused 5.00 request leads and the pending 1.00 ones
        // follow.
        assertEquals("支付宝提现|提现失败|5.00元|提现异常，请联系客服或稍后再试", rows(rv).get(0));
        assertTrue(rows(rv).get(1).startsWith("微信提现|审核中|1.00元|"));
        // Lets the list lay out, so the holders for positions 0 and 1 exist before their colours
        // are read.
        frame();
        TextView status = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_withdraw_record_item_status);
        assertEquals(0xFFE53935, status.getCurrentTextColor());
        status = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_withdraw_record_item_status);
        assertEquals(0xFFFF5722, status.getCurrentTextColor());
        TextView time = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_withdraw_record_item_time);
        assertTrue(time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Scrolling to the end loads the second page; one insert, recorded as [15+1], is expected
        // and brings the total to 16.
        List<String> inserted = inserts(rv);
        scrollToEnd(rv);
        AppHost.waitUntil(() -> rows(rv).size() == 16);
        assertEquals("[15+1]", inserted.toString());
        frame();
        status = rv.findViewHolderForAdapterPosition(15).itemView.findViewById(R.id.tv_withdraw_record_item_status);
        assertEquals("提现成功", status.getText().toString());
        assertEquals(0xFF448AFF, status.getCurrentTextColor());
        // After the last page the footer should switch to its "no more" view.
        scrollToEnd(rv);
        AppHost.waitUntil(() -> footerEnded(rv));

        // Counts per filter: failed 1, pending 14, succeeded 1, and "all" falls back to the first
        // page of 15.
        rv.scrollToPosition(0);
        filter(record, "提现失败");
        AppHost.waitUntil(() -> rows(rv).size() == 1);
        assertEquals("支付宝提现|提现失败|5.00元|提现异常，请联系客服或稍后再试", rows(rv).get(0));
        filter(record, "审核中");
        AppHost.waitUntil(() -> rows(rv).size() == 14);
        assertTrue(rows(rv).get(13).startsWith("微信提现|审核中|1.00元|"));
        filter(record, "提现成功");
        AppHost.waitUntil(() -> rows(rv).size() == 1);
        assertTrue(rows(rv).get(0).startsWith("微信提现|提现成功|1.00元|"));
        filter(record, "全部");
        AppHost.waitUntil(() -> rows(rv).size() == 15);
        // With 3.00 left a 50.00 request also fails; refreshing shows it on top and the list stays
        // at one page of 15.
        assertEquals(400, AppHost.api(token, "my/withdrawal", "amount", "50.00", "type", "2").get("code").getAsInt());
        ((SmartRefreshLayout) record.findViewById(R.id.srl_withdraw_record)).autoRefresh();
        AppHost.waitUntil(() -> rows(rv).get(0).startsWith("支付宝提现|提现失败|50.00元|"));
        assertEquals(15, rows(rv).size());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rowRecycledAfterAFailedOneShowsNoReason() throws Exception {
        // 2 visits earn 1.00, so the 1.00 withdrawal passes and the 5.00 one fails, and the failed
        // record is the newest.
        String token = member("13800000014", null);
        earn(token, 2);
        data(token, "my/binding-weixin", "wxCode", "wx_i8_d:1");
        data(token, "my/withdrawal", "amount", "1.00", "type", "1");
        assertEquals(400, AppHost.api(token, "my/withdrawal", "amount", "5.00", "type", "1").get("code").getAsInt());
        AppHost.signIn(token);
        RecyclerView rv = start(WithdrawRecordActivity.class, null).findViewById(R.id.rv_withdraw_record);
        AppHost.waitUntil(() -> rows(rv).size() == 2);

        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The first data row sits right after the headers; it is the failed record.
        int failed = adapter.getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(failed));
        TextView subtitle = holder.itemView.findViewById(R.id.tv_withdraw_record_item_subtitle);
        adapter.bindViewHolder(holder, failed);
        assertEquals("提现异常，请联系客服或稍后再试", subtitle.getText().toString());
        // Rebinding the same holder to the pending row must clear the subtitle the failed row set.
        adapter.bindViewHolder(holder, failed + 1);
        assertEquals("", subtitle.getText().toString());
    }
}
