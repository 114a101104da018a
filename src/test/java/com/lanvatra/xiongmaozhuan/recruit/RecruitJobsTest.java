/*
 * Checks the Recruit tab of MainActivity: header contributions and friend counts, the friend list
 * with its period and level filters, paging by ten, pull-to-refresh, contact expand/copy/dial, and
 * sharing the invite link to WeChat. `setUp` builds one invite tree on the server the first time
 * it runs and keeps it in static fields for the later tests;
 * `friendsPageByTenAndFiltersResetPaging` builds a second one, again only once. Each test first
 * calls `open`, which fills `mMain`, `mRoot` and `mRv`, and the helpers below rely on those
 * fields. The helpers drive the list the way a finger would: they scroll, idle the main looper and
 * only then read the laid-out children, so rows exist before they are read.
 */
package com.lanvatra.xiongmaozhuan.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.AppScreens;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.recruit.RecruitAdapter;
import com.lanvatra.xiongmaozhuan.ui.recruit.RecruitFragment;
import com.lanvatra.xiongmaozhuan.ui.wxlogin.WXLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RecruitJobsTest extends AppScreens {
    /**
     * One day in milliseconds, used to shift the server clock back and forth.
     */
    private static final long DAY = 86400000L;
    /** Owner A invited B (phone) and C (WeChat); B invited D (phone, WeChat id bound). */
    private static String sOwner;
    /**
     * Invite code of the owner, used to check the link shared from the invite sheet.
     */
    private static String sInviteCode;
    /**
     * Owner of the eleven-friend tree used by the paging test; null until that test first builds
     * it.
     */
    private static String sPager;

    /**
     * Set by `open` and read by every helper below.
     */
    private MainActivity mMain;
    private View mRoot;
    private RecyclerView mRv;

    @Before
    public void setUp() throws Exception {
        // Runs once per class: the tree is built on the first test, and `sOwner` is set last, so
        // it is non-null only once the whole set-up has finished.
        if (sOwner == null) {
            String a = AppHost.newMember("13600000001", "甲", null);
            String code = inviteCode(a);
            String b = AppHost.newMember("13600000002", "乙", code);
            // C joins through WeChat sign-in with A's invite code, so C has no phone and is named
            // after the WeChat id.
            AppHost.api(null, "auth/wxLogin", "code", "wx_i6_c:1", "vcode", code);
            String d = AppHost.newMember("13600000004", "丁", inviteCode(b));
            // D binds WeChat with an account id; this is what the contact row later shows and
            // copies.
            AppHost.api(d, "my/binding-wx", "code", "wx_i6_d:1", "account", "wxid_i6_d");
            // B's share is opened with the server a day behind, so B's tribute counts as
            // yesterday's 0.03 and D's share below as today's 0.02; the header totals 0.05.
            AppHost.server().shiftClock(-DAY);
            try {
                openShare(b);
            } finally {
                AppHost.server().shiftClock(DAY);
            }
            openShare(d);
            sInviteCode = code;
            sOwner = a;
        }
    }

    /**
     * Reads the member's invite code from the basic-info endpoint.
     */
    private static String inviteCode(String token) throws Exception {
        return AppHost.api(token, "my/basic", "per_page", "15").getAsJsonObject("data").get("invite_code").getAsString();
    }

    /**
     * Shares article 101 and opens the share link once, which earns a visit for the sharer.
     */
    private static void openShare(String token) throws Exception {
        JsonObject share = AppHost.api(token, "index/articles-share", "articlesId", "101", "type", "0");
        AppHost.get(share.getAsJsonObject("data").get("shareUrl").getAsString());
    }

    /** Starts the launcher signed in, follows it to MainActivity and taps the Recruit tab. */
    private void open(String token) throws Exception {
        // `launch` leads from the launcher to MainActivity; the Recruit fragment's view is found
        // among the attached fragments after its tab is tapped.
        mMain = launch(token);
        mMain.findViewById(R.id.rb_main_recruit).performClick();
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecruitFragment) mRoot = f.getView();
        }
        mRv = mRoot.findViewById(R.id.rv_recruit);
        waitRefreshed();
    }

    /**
     * Waits for the refresh layout to stop refreshing, then lets outstanding work settle.
     */
    private void waitRefreshed() throws Exception {
        SmartRefreshLayout srl = mRoot.findViewById(R.id.srl_recruit);
        AppHost.waitUntil(() -> !srl.isRefreshing());
        AppHost.settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs all work posted to the main looper without moving the clock on.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list from the top to its end as a finger would; returns "name|level|amount" per row. */
    private List<String> rows() {
        // Rows are keyed by adapter position in a TreeMap, so each row is kept once in list order
        // however many scroll steps show it; only views with a nickname field count, which skips
        // any header or footer. The loop stops when the list can't scroll further down, or after
        // 100 steps of 100 px. Reaching the end this way can also trigger loading the next page.
        mRv.scrollToPosition(0);
        idle();
        Map<Integer, String> seen = new TreeMap<>();
        for (int k = 0; k < 100; k++) {
            for (int i = 0; i < mRv.getChildCount(); i++) {
                View v = mRv.getChildAt(i);
                if (v.findViewById(R.id.tv_recruit_item_nickname) != null) {
                    seen.put(mRv.getChildAdapterPosition(v), text(v, R.id.tv_recruit_item_nickname) + "|"
                            + text(v, R.id.tv_recruit_item_friend_level) + "|" + text(v, R.id.tv_recruit_item_tribute_amount));
                }
            }
            if (!mRv.canScrollVertically(1)) break;
            mRv.scrollBy(0, 100);
            idle();
        }
        return new ArrayList<>(seen.values());
    }

    /**
     * Friend `index` sits at adapter position index + 1. The 1-pixel scroll after the jump makes
     * the list lay out again, so the holder for that position is found.
     */
    private View row(int index) {
        mRv.scrollToPosition(index + 1);
        idle();
        mRv.scrollBy(0, 1);
        idle();
        return mRv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** Whether the last rows of the list, scrolled into view, show this text. */
    private boolean shown(String text) {
        // Scrolls to the last item, where the footer or empty text lives, and requires the match
        // to be actually shown, not just present in the view tree.
        mRv.scrollToPosition(mRv.getAdapter().getItemCount() - 1);
        idle();
        mRv.scrollBy(0, 1);
        idle();
        for (int i = 0; i < mRv.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            mRv.getChildAt(i).findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown()) return true;
            }
        }
        return false;
    }

    /**
     * The popup's content is measured and laid out by hand at 300 × 600 so its list has children
     * to tap; the popup must close and the selector must take the label. Scrolling to the top
     * first puts the header selectors back on screen.
     */
    private void pick(int selectorId, String label) {
        mRv.scrollToPosition(0);
        idle();
        mRoot.findViewById(selectorId).performClick();
        PopupWindow pw = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        RecyclerView list = pw.getContentView().findViewById(R.id.rv_recruit_pw);
        View content = pw.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_recruit_pw_item_text).equals(label)) {
                list.getChildAt(i).performClick();
            }
        }
        assertFalse(pw.isShowing());
        assertEquals(label, text(mRoot, selectorId));
    }

    /** A finger pull on the refresh layout. */
    private void pull() {
        // Scrolls hard to the top first, since the pull is only taken as a refresh from there. The
        // drag goes from y = 50 to y = 700 in four moves 10 ms apart, 650 px in all, and is
        // released at t + 60.
        View srl = mRoot.findViewById(R.id.srl_recruit);
        mRv.scrollBy(0, -100000);
        idle();
        long t = SystemClock.uptimeMillis();
        float[] ys = {50, 150, 300, 500, 700};
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    @Test
    public void headerShowsPosterContributionAndFriendCounts() throws Exception {
        open(sOwner);
        ImageView poster = mRoot.findViewById(R.id.iv_recruit_header_poster);
        // The header is checked once the poster has loaded and the total reads 0.05 = 0.02 today +
        // 0.03 yesterday; A has two first-level friends (B, C) and one second-level (D).
        AppHost.waitUntil(() -> poster.getDrawable() != null
                && text(mRoot, R.id.tv_recruit_header_contribution_total).equals("0.05"));
        assertEquals("0.02", text(mRoot, R.id.tv_recruit_header_contribution_today));
        assertEquals("0.03", text(mRoot, R.id.tv_recruit_header_contribution_yestertoday));
        assertEquals("0.05", text(mRoot, R.id.tv_recruit_header_contribution_total));
        assertEquals("2", text(mRoot, R.id.tv_recruit_header_friend_first_level));
        assertEquals("1", text(mRoot, R.id.tv_recruit_header_friend_second_level));
    }

    @Test
    public void friendsListShowsInvitedMembersAndFilters() throws Exception {
        open(sOwner);
        assertEquals("今日进贡", text(mRoot, R.id.tv_recruit_header_select_period));
        assertEquals("全部好友", text(mRoot, R.id.tv_recruit_header_select_friend_level));
        // The default period is today, and the list is ordered by the chosen period's tribute: D's
        // 0.02 comes first here, B's 0.03 this week.
        assertEquals(List.of("微信用户wx_i6_d|二级好友|0.02", "乙|一级好友|0.00", "微信用户wx_i6_c|一级好友|0.00"), rows());
        assertNotNull(((ImageView) row(0).findViewById(R.id.iv_recruit_item_avatar)).getDrawable());

        pick(R.id.tv_recruit_header_select_period, "本周进贡");
        AppHost.waitUntil(() -> rows().get(0).startsWith("乙"));
        assertEquals(List.of("乙|一级好友|0.03", "微信用户wx_i6_d|二级好友|0.02", "微信用户wx_i6_c|一级好友|0.00"), rows());

        pick(R.id.tv_recruit_header_select_friend_level, "二级好友");
        AppHost.waitUntil(() -> rows().size() == 1);
        assertEquals(List.of("微信用户wx_i6_d|二级好友|0.02"), rows());

        pick(R.id.tv_recruit_header_select_friend_level, "一级好友");
        AppHost.waitUntil(() -> rows().size() == 2);
        assertEquals(List.of("乙|一级好友|0.03", "微信用户wx_i6_c|一级好友|0.00"), rows());

        // A row recycled for a friend with neither nickname nor real name shows no name.
        List<RecruitFriendsBean.ListBean> friends = new ArrayList<>(((RecruitAdapter) mRv.getAdapter()).getData());
        // A friend with empty nickname and real name is appended to a fresh adapter, so one holder
        // can be bound first to B at index 0 and then to that friend at index 2.
        friends.add(new Gson().fromJson("{\"nickname\":\"\",\"real_name\":\"\"}", RecruitFriendsBean.ListBean.class));
        RecruitAdapter adapter = new RecruitAdapter(friends);
        BaseViewHolder holder = adapter.createViewHolder(mRv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("乙", text(holder.itemView, R.id.tv_recruit_item_nickname));
        adapter.bindViewHolder(holder, 2);
        assertEquals("", text(holder.itemView, R.id.tv_recruit_item_nickname));
    }

    @Test
    public void contactRowsExpandCopyAndDial() throws Exception {
        open(sOwner);
        // Row 0 is D, the only friend with both a WeChat id and a phone; its contact block starts
        // hidden.
        View d = row(0);
        assertEquals(View.GONE, d.findViewById(R.id.rl_recruit_item_contact_information).getVisibility());
        d.findViewById(R.id.iv_recruit_item_expand).performClick();
        idle();
        // The row is fetched again after the expand tap, since the list may have rebound or
        // replaced its view.
        d = row(0);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_recruit_item_contact_information).getVisibility());
        assertEquals("微信号：wxid_i6_d", text(d, R.id.tv_recruit_item_wechat));
        assertEquals("手机号：13600000004", text(d, R.id.tv_recruit_item_phone));

        d.findViewById(R.id.iv_recruit_item_wechat).performClick();
        assertEquals("微信号wxid_i6_d已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) mMain.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wxid_i6_d", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Dialing goes through a confirmation dialog; only its positive button fires ACTION_DIAL
        // with the tel: URI.
        d.findViewById(R.id.iv_recruit_item_phone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话 13600000004 吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent dial = Shadows.shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000004", dial.getData().toString());
    }

    @Test
    public void invitingNowSharesInviteLinkToWeChat() throws Exception {
        open(sOwner);
        SendMessageToWX.Req req = shareFromSheet(R.id.tv_inviting_now_wechat_friends);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("本应用：转发文章就能赚零花钱", req.message.title);
        assertEquals("我在本应用转发文章赚收益，填写我的邀请码一起赚吧！", req.message.description);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The shared link must end with the owner's invite code, and the page it serves must
        // contain that code as well.
        assertTrue(url, url.endsWith("invite?vcode=" + sInviteCode));
        assertTrue(AppHost.get(url).contains(sInviteCode));
        assertNotNull(req.message.thumbData);

        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shareFromSheet(R.id.tv_inviting_now_wechat_moments).scene);
        // Clearing `lastShared` lets the cancel case return null when nothing is sent.
        StandInWXAPI.lastShared = null;
        assertNull(shareFromSheet(R.id.btn_inviting_now_cancel));
    }

    /** Taps "invite now", then the given button of the sheet; returns what reached WeChat. */
    private SendMessageToWX.Req shareFromSheet(int buttonId) throws Exception {
        // Remembers the latest dialog so the wait below can only pass once a new sheet with the
        // title view has appeared.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Dialog last = ShadowDialog.getLatestDialog();
        mRoot.findViewById(R.id.tv_recruit_inviting_now).performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != last
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_inviting_now_title) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("邀请好友", text(sheet.getWindow().getDecorView(), R.id.tv_inviting_now_title));
        SendMessageToWX.Req before = StandInWXAPI.lastShared;
        sheet.findViewById(buttonId).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // Cancel sends nothing, so there is no change in `lastShared` to wait for; waiting for one
        // would never finish, so pending work is only settled.
        if (buttonId == R.id.btn_inviting_now_cancel) {
            AppHost.settle();
        } else {
            AppHost.waitUntil(() -> StandInWXAPI.lastShared != before);
        }
        return StandInWXAPI.lastShared;
    }

    @Test
    public void friendsPageByTenAndFiltersResetPaging() throws Exception {
        if (sPager == null) {
            String p = AppHost.newMember("13600000100", "戊", null);
            String code = inviteCode(p);
            // Eleven friends with phones 13600000101 to 13600000111; with ten per page, the
            // eleventh arrives as a single insert when `rows()` scrolls to the end.
            for (int i = 1; i <= 11; i++) {
                AppHost.newMember(String.format("136000001%02d", i), "友" + i, code);
            }
            sPager = p;
        }
        open(sPager);
        List<String> inserted = inserts(mRv);
        AppHost.waitUntil(() -> rows().size() == 11);
        assertEquals("[11+1]", inserted.toString());
        assertEquals("友11|一级好友|0.00", rows().get(10));
        AppHost.waitUntil(() -> shown("没有更多好友了"));

        // The second-level filter is empty and shows the empty text, but the header still counts
        // 11 first-level friends.
        pick(R.id.tv_recruit_header_select_friend_level, "二级好友");
        AppHost.waitUntil(() -> shown("还没有好友，快去邀请吧"));
        assertTrue(rows().isEmpty());
        assertEquals("11", text(mRoot, R.id.tv_recruit_header_friend_first_level));

        pick(R.id.tv_recruit_header_select_friend_level, "全部好友");
        AppHost.waitUntil(() -> rows().size() == 11 && shown("没有更多好友了"));

        // A twelfth friend added on the server shows up only after a pull-to-refresh, in both the
        // header count and the last row.
        AppHost.newMember("13600000112", "友12", inviteCode(sPager));
        pull();
        assertTrue(((SmartRefreshLayout) mRoot.findViewById(R.id.srl_recruit)).isRefreshing());
        waitRefreshed();
        assertEquals("12", text(mRoot, R.id.tv_recruit_header_friend_first_level));
        AppHost.waitUntil(() -> rows().size() == 12);
        assertEquals("友12|一级好友|0.00", rows().get(11));
    }

    @Test
    public void newMemberSeesEmptyListAndZeroes() throws Exception {
        String token = AppHost.newMember("13600000200", "己", null);
        // A member with no invitees sees the empty text and zeros in every header field.
        open(token);
        assertTrue(shown("还没有好友，快去邀请吧"));
        assertTrue(rows().isEmpty());
        assertEquals("0", text(mRoot, R.id.tv_recruit_header_friend_first_level));
        assertEquals("0", text(mRoot, R.id.tv_recruit_header_friend_second_level));
        assertEquals("0.00", text(mRoot, R.id.tv_recruit_header_contribution_today));
        assertEquals("0.00", text(mRoot, R.id.tv_recruit_header_contribution_total));
    }

    @Test
    public void unboundContactsToastAndExpiredTokenSignsOut() throws Exception {
        open(sOwner);
        // Row 2 is C, who signed in through WeChat and has no phone; row 1 is B, who has no WeChat
        // id. B's WeChat text is read without expanding B's row, so that text is bound even while
        // the block is hidden.
        View c = row(2);
        c.findViewById(R.id.iv_recruit_item_expand).performClick();
        idle();
        c = row(2);
        assertEquals("微信号：未绑定", text(row(1), R.id.tv_recruit_item_wechat));
        assertEquals("手机号：未绑定", text(c, R.id.tv_recruit_item_phone));
        c.findViewById(R.id.iv_recruit_item_phone).performClick();
        assertEquals("该好友未绑定手机号", ShadowToast.getTextOfLatestToast());
        row(1).findViewById(R.id.iv_recruit_item_wechat).performClick();
        assertEquals("该好友未绑定微信号", ShadowToast.getTextOfLatestToast());

        String token = AppHost.newMember("13600000300", "庚", null);
        open(token);
        // The token is logged out on the server only, so the app still holds it; the next request
        // should send the user to WXLoginActivity and finish MainActivity.
        AppHost.api(token, "auth/logout");
        Shadows.shadowOf(mMain).clearNextStartedActivities();
        mRoot.findViewById(R.id.tv_recruit_inviting_now).performClick();
        AppHost.waitUntil(() -> Shadows.shadowOf(mMain).peekNextStartedActivity() != null);
        assertEquals(WXLoginActivity.class.getName(),
                Shadows.shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mMain.isFinishing());
    }
}
