/*
 * Drives WithdrawActivity against a server-side member whose balance comes from shared-article
 * visits at 0.50 each. The first test reaches the screen from the Mine tab and checks balance, the
 * six-amount grid and its selection. It then switches between the bound WeChat and the unbound
 * Alipay methods, which opens the info-completion screen, and sends a 1.00 withdrawal that lowers
 * the balance shown on Mine. The second test asks for more than the balance and uses the unbound
 * method; both keep the screen open and leave the record count at one. Grid cells are read only
 * after a `frame()` so their holders are laid out.
 */
package com.lanvatra.xiongmaozhuan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.perfectinformation.PerfectInformationActivity;
import com.lanvatra.xiongmaozhuan.ui.withdraw.WithdrawActivity;
import com.lanvatra.xiongmaozhuan.ui.withdrawrecord.WithdrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends Money {

    /**
     * Lists each grid cell's text and appends "*" to the cell whose text is white, which marks the
     * selected amount; at start only 1.00元 carries it.
     */
    private static List<String> amounts(RecyclerView grid) {
        frame();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_withdraw_amount_item);
            list.add(cell.getText() + (cell.getCurrentTextColor() == Color.WHITE ? "*" : ""));
        }
        return list;
    }

    /**
     * Lays the grid out first; without it `findViewHolderForAdapterPosition` can return null.
     */
    private static void tapAmount(RecyclerView grid, int position) {
        frame();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_withdraw_amount_item).performClick();
    }

    /**
     * Returns the first page (15 records) of the member's withdrawal records from the server.
     */
    private static JsonArray records(String token) throws Exception {
        return data(token, "my/withdrawalrecord", "page", "1", "per_page", "15").getAsJsonArray("list");
    }

    @Test
    public void withdrawFromMineSendsSelectedAmountByWeChatAndMineBalanceDrops() throws Exception {
        String token = member("13800000011", null);
        // 3 visits × 0.50 = 1.50, the balance expected on Mine and on the withdraw screen.
        earn(token, 3);
        data(token, "my/binding-weixin", "wxCode", "wx_i8_a:1");
        AppHost.signIn(token);

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_main_mine).performClick();
        RecyclerView mine = main.findViewById(R.id.rv_mine);
        AppHost.waitUntil(() -> rows(mine, R.id.tv_mine_item_title).contains("立即提现"));
        TextView mineBalance = main.findViewById(R.id.tv_mine_header_account_balance);
        AppHost.waitUntil(() -> "1.50".equals(mineBalance.getText().toString()));
        tapRow(mine, R.id.tv_mine_item_title, "立即提现");
        // The tap on the Mine row only records an intent; the screen is started from that intent,
        // so any extras it carries reach WithdrawActivity.
        WithdrawActivity withdraw = start(WithdrawActivity.class, shadowOf(main).getNextStartedActivity());

        RecyclerView grid = withdraw.findViewById(R.id.rv_withdraw);
        // "修改绑定" on the method link shows that the bound WeChat info has loaded along with the six
        // amounts.
        AppHost.waitUntil(() -> grid.getAdapter().getItemCount() == 6 && "修改绑定".equals(text(withdraw, R.id.tv_withdraw_go_perfect)));
        assertEquals("1.50元", text(withdraw, R.id.tv_withdraw_balance));
        assertEquals("[1.00元*, 5.00元, 10.00元, 20.00元, 50.00元, 100.00元]", amounts(grid).toString());
        assertEquals("微信用户wx_i8_a", text(withdraw, R.id.tv_withdraw_please_perfect));
        assertTrue(text(withdraw, R.id.tv_withdraw_precautions).startsWith("提现须知："));
        tapAmount(grid, 1);
        assertEquals("[1.00元, 5.00元*, 10.00元, 20.00元, 50.00元, 100.00元]", amounts(grid).toString());

        // Alipay is not bound, so the screen asks for the info and the link offers to complete it;
        // the intent it fires carries the current bind info, with the WeChat openid in it.
        withdraw.findViewById(R.id.ll_withdraw_method_alipay).performClick();
        assertEquals("请完善提现信息", text(withdraw, R.id.tv_withdraw_please_perfect));
        assertEquals("去完善", text(withdraw, R.id.tv_withdraw_go_perfect));
        withdraw.findViewById(R.id.tv_withdraw_go_perfect).performClick();
        Intent perfect = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), perfect.getComponent().getClassName());
        BindInfoBean.InfoBean info = perfect.getParcelableExtra("bind_info_bean");
        assertEquals("wx_i8_a", info.getOpenid());

        // With WeChat selected again the link still leads to PerfectInformationActivity.
        withdraw.findViewById(R.id.ll_withdraw_method_wechat).performClick();
        withdraw.findViewById(R.id.tv_withdraw_go_perfect).performClick();
        assertEquals(PerfectInformationActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // Picks 1.00, which 1.50 covers; after success the screen finishes and Mine shows 1.50 −
        // 1.00 = 0.50.
        tapAmount(grid, 0);
        withdraw.findViewById(R.id.tv_withdraw_withdraw_immediately).performClick();
        AppHost.waitUntil(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        AppHost.waitUntil(() -> "0.50".equals(mineBalance.getText().toString()));
        assertEquals("0.50", data(token, "my/basic", "per_page", "15").get("balance").getAsString());
        assertEquals("1.00", records(token).get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("微信提现", records(token).get(0).getAsJsonObject().get("type_name").getAsString());
    }

    @Test
    public void withdrawOverBalanceOrByUnboundMethodKeepsScreenAndRecordLinkOpensRecord() throws Exception {
        String token = member("13800000012", null);
        // One visit gives 0.50, less than the 1.00 selected by default.
        earn(token, 1);
        data(token, "my/binding-weixin", "wxCode", "wx_i8_b:1");
        AppHost.signIn(token);
        WithdrawActivity withdraw = start(WithdrawActivity.class, null);
        RecyclerView grid = withdraw.findViewById(R.id.rv_withdraw);
        AppHost.waitUntil(() -> grid.getAdapter().getItemCount() == 6 && "修改绑定".equals(text(withdraw, R.id.tv_withdraw_go_perfect)));
        assertEquals("0.50元", text(withdraw, R.id.tv_withdraw_balance));

        // The refused request closes the progress dialog and shows exactly one toast, but the
        // screen stays open; the server keeps it as a single record with status 4, and the balance
        // is unchanged.
        withdraw.findViewById(R.id.tv_withdraw_withdraw_immediately).performClick();
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(withdraw.isFinishing());
        assertEquals("余额不足，提现失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, records(token).size());
        assertEquals(4, records(token).get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("0.50", data(token, "my/basic", "per_page", "15").get("balance").getAsString());

        withdraw.findViewById(R.id.ll_withdraw_method_alipay).performClick();
        assertEquals("去完善", text(withdraw, R.id.tv_withdraw_go_perfect));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With Alipay unbound the tap still shows a dialog that then closes, but no new record is
        // added and the screen stays open.
        withdraw.findViewById(R.id.tv_withdraw_withdraw_immediately).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(withdraw.isFinishing());
        assertEquals(1, records(token).size());

        withdraw.findViewById(R.id.tv_withdraw_record).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }
}
