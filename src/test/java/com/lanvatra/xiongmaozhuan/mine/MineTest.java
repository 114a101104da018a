/*
 * Drives the Mine tab of the main screen, and the screens reached from it, under Robolectric
 * against the server reached through AppHost. It checks the header figures and announcements, the
 * row list and where each row leads, invitation codes, superior info, the about screen, cache
 * wiping and the perfect-information form. Each test creates its own member, signs in with that
 * token, opens the screen, and waits with AppHost.waitUntil for the asynchronous loads before
 * asserting. Several tests then query the API with the same token to confirm what the server
 * stored. Private helpers lay out the RecyclerView so its rows exist, find views by id, simulate
 * taps and a pull gesture, and read the latest toast.
 */
package com.lanvatra.xiongmaozhuan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.AppScreens;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.ui.aboutus.AboutUsActivity;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.ui.fillininvitationcode.FillinInvitationCodeActivity;
import com.lanvatra.xiongmaozhuan.ui.incomebreakdown.IncomeBreakdownActivity;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.perfectinformation.PerfectInformationActivity;
import com.lanvatra.xiongmaozhuan.ui.settings.SettingsActivity;
import com.lanvatra.xiongmaozhuan.ui.superiorInfo.SuperiorInfoActivity;
import com.lanvatra.xiongmaozhuan.ui.withdraw.WithdrawActivity;
import com.lanvatra.xiongmaozhuan.ui.withdrawrecord.WithdrawRecordActivity;
import com.lanvatra.xiongmaozhuan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * start and follow, inherited from AppScreens, return the activity instances the tests act on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppScreens {

    /** Lets WeChat (the stand-in) answer the sign-in the app asked for. */
    private void weChatAnswers() {
        follow(WXEntryActivity.class);
    }

    /**
     * Signs in before MainActivity starts so the screen loads this member. It then switches to the
     * Mine tab and waits until at least six rows are laid out and the nickname is filled, because
     * both arrive from network loads.
     */
    private MainActivity openMine(String token) throws Exception {
        AppHost.signIn(token);
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_main_mine).performClick();
        AppHost.waitUntil(() -> rows(main).size() >= 6 && !text(main, R.id.tv_mine_header_nickname).isEmpty());
        return main;
    }

    /**
     * Under Robolectric no layout pass runs on its own, so the list has no children until it is
     * measured and laid out here. The exact 10000-pixel height lets every row bind at once. Only
     * children holding a title view are kept, so any child without one is skipped.
     */
    private static List<View> rowViews(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_mine);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_mine_item_title) != null) {
                views.add(rv.getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Titles come back in on-screen order, and the list is empty if the rows have not loaded yet.
     */
    private static List<String> rows(Activity main) {
        List<String> titles = new ArrayList<>();
        for (View v : rowViews(main)) {
            titles.add(text(v, R.id.tv_mine_item_title));
        }
        return titles;
    }

    /**
     * Clicks the first row whose title matches exactly. When none matches, it fails with the
     * titles that are shown, so a wrong title or rows that have not loaded give a readable
     * message.
     */
    private static void tapRow(Activity main, String title) {
        for (View v : rowViews(main)) {
            if (title.equals(text(v, R.id.tv_mine_item_title))) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + rows(main));
    }

    /**
     * The parent may be an Activity, a Dialog or a View; anything else is cast to View. The lookup
     * fails if the id is absent or is not a TextView.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Moves the clock one second before each tap, so taps in quick succession are each a second
     * apart on the clock the app reads. It then idles the main looper so work posted by the click
     * has run before the caller asserts.
     */
    private static void click(Activity a, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null until some toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Simulates a downward drag at the horizontal centre: DOWN at y=20, then 15 MOVEs from y=40 to
     * y=600 in 40-pixel steps, then UP at y=600. Each MOVE is stamped y milliseconds after the
     * DOWN, and the UP 700 ms after it.
     */
    private static void pull(View srl) {
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /**
     * Returns the "data" object of an API reply. The fields are given as alternating keys and
     * values, as in "per_page", "15".
     */
    private static JsonObject data(String token, String path, String... fields) throws Exception {
        return AppHost.api(token, path, fields).getAsJsonObject("data");
    }

    private static String inviteCode(String token) throws Exception {
        return data(token, "my/basic", "per_page", "15").get("invite_code").getAsString();
    }

    /** Opens a shared link of an article of category 1 (0.30 forward income). */
    private static void earn(String token) throws Exception {
        // Asks the server for the share URL of article 101, type 1, then fetches that URL once,
        // which credits the member with one forward read.
        AppHost.get(data(token, "index/articles-share", "articlesId", "101", "type", "1").get("shareUrl").getAsString());
    }

    /**
     * Signs in through the WeChat login endpoint with no phone number and returns the new token.
     */
    private static String weChatMember(String user) throws Exception {
        return data(null, "auth/wxLogin", "code", user + ":1", "vcode", "").get("token").getAsString();
    }

    @Test
    public void headerShowsAccountIncomeAnnouncementsAndPullReloads() throws Exception {
        // The server clock is moved back one day for the first read and restored for the second.
        // That gives one 0.30 read yesterday and one today, for a balance of 0.30 + 0.30 = 0.60.
        String token = AppHost.newMember("13700000001", "王一", null);
        AppHost.server().shiftClock(-86400000L);
        earn(token);
        AppHost.server().shiftClock(86400000L);
        earn(token);
        MainActivity main = openMine(token);
        assertEquals("王一", text(main, R.id.tv_mine_header_nickname));
        assertEquals("13700000001", text(main, R.id.tv_mine_header_phone_number));
        String code = inviteCode(token);
        assertEquals("邀请码：" + code, text(main, R.id.tv_mine_header_invite_code));
        assertEquals("0.30", text(main, R.id.tv_mine_header_income_today));
        assertEquals("0.30", text(main, R.id.tv_home_header_income_yestertoday));
        assertEquals("0.60", text(main, R.id.tv_mine_header_account_balance));
        ImageView avatar = main.findViewById(R.id.iv_mine_header_avatar);
        // The avatar image loads asynchronously, so this waits for a drawable rather than
        // asserting at once.
        AppHost.waitUntil(() -> avatar.getDrawable() != null);

        AdapterViewFlipper flipper = main.findViewById(R.id.avf_mine_header_announcement);
        assertTrue(flipper.isFlipping());
        assertEquals("转发文章，好友每阅读一次即可获得转发收益", text(flipper.getCurrentView(), R.id.tv_mine_announcement_item));
        // Robolectric reports every window as GONE; tell the views theirs is shown, as a device does.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 3.1 s of main-looper time lets the flipper move on to its next announcement.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("邀请好友加入，好友转发赚钱你也能获得进贡收益", text(flipper.getCurrentView(), R.id.tv_mine_announcement_item));

        // Tapping the code copies only the bare code to the clipboard, while the toast quotes the
        // label and the code together.
        click(main, R.id.tv_mine_header_invite_code);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码：" + code + " 已复制到剪贴板", toast());

        // A third read is earned after the screen has loaded, so only a reload shows it: today
        // goes from 0.30 to 0.60 and the balance from 0.60 to 0.90.
        earn(token);
        pull(main.findViewById(R.id.srl_mine));
        AppHost.waitUntil(() -> text(main, R.id.tv_mine_header_income_today).equals("0.60"));
        assertEquals("0.90", text(main, R.id.tv_mine_header_account_balance));
    }

    @Test
    public void perfectInformationPromptOpensItWithTheBindInfo() throws Exception {
        // A new member has no bound WeChat, so the prompt shows. The bind info reaches the next
        // screen as the "bind_info_bean" parcelable extra. The phone field is filled from it and
        // cannot take focus, and the bind button shows its not-yet-bound label.
        String token = AppHost.newMember("13700000002", "王二", null);
        MainActivity main = openMine(token);
        View prompt = main.findViewById(R.id.tv_mine_header_perfect_information);
        AppHost.waitUntil(() -> prompt.getVisibility() == View.VISIBLE);
        click(main, R.id.tv_mine_header_perfect_information);
        PerfectInformationActivity perfect = follow(PerfectInformationActivity.class);
        BindInfoBean.InfoBean info = perfect.getIntent().getParcelableExtra("bind_info_bean");
        assertEquals("13700000002", info.getMobile());
        assertEquals("13700000002", text(perfect, R.id.et_perfect_information_phone));
        assertFalse(perfect.findViewById(R.id.et_perfect_information_phone).isFocusable());
        assertEquals("王二", text(perfect, R.id.et_perfect_information_name));
        assertEquals("绑定", text(perfect, R.id.tv_perfect_information_wechat_bind));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // The expected titles and the screens array are matched by index, so reordering the rows
        // means reordering both lists.
        MainActivity main = openMine(AppHost.newMember("13700000003", "王三", null));
        assertEquals(Arrays.asList("立即提现", "收益明细", "提现记录", "填写邀请码", "关于我们", "联系我们", "设置"), rows(main));
        Class<?>[] screens = {WithdrawActivity.class, IncomeBreakdownActivity.class, WithdrawRecordActivity.class,
                FillinInvitationCodeActivity.class, AboutUsActivity.class, CommonWebActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each row's intent is read from the application's queue of started activities. Only
            // the web row is actually started, to check that its title and loaded page are right.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            tapRow(main, rows(main).get(i));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == CommonWebActivity.class) {
                CommonWebActivity web = start(CommonWebActivity.class, next);
                assertEquals("联系我们", text(web, R.id.tv_action_bar_title));
                assertEquals("http://api.app.example/contacUs.html",
                        Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void rightInvitationCodeSetsTheSuperior() throws Exception {
        // The superior's code comes from a separate member. It is typed with surrounding spaces,
        // so the test requires the app to accept it once trimmed.
        String supCode = inviteCode(AppHost.newMember("13700000041", "上级甲", null));
        String token = AppHost.newMember("13700000042", "王四", null);
        MainActivity main = openMine(token);
        tapRow(main, "填写邀请码");
        FillinInvitationCodeActivity fill = follow(FillinInvitationCodeActivity.class);
        type(fill, R.id.et_fillin_invitation_code, " " + supCode + " ");
        click(fill, R.id.tv_fillin_invitation_code_confirm);
        AppHost.waitUntil(fill::isFinishing);
        assertEquals("邀请码填写成功", toast());
        // After a successful code the app goes on to the superior-info screen. The Mine list then
        // swaps the invitation-code row for the superior-info row, and the server reports the
        // chosen superior.
        follow(SuperiorInfoActivity.class);
        AppHost.waitUntil(() -> rows(main).contains("上级信息"));
        assertFalse(rows(main).contains("填写邀请码"));
        assertEquals(supCode, data(token, "my/superiorinfo").get("invite_code").getAsString());
    }

    @Test
    public void wrongInvitationCodesShowWhy() throws Exception {
        String token = AppHost.newMember("13700000043", "王五", null);
        // The friend registers with this member's code, which makes the friend a subordinate whose
        // code may not be entered as a superior.
        String friend = AppHost.newMember("13700000044", "王五友", inviteCode(token));
        AppHost.signIn(token);
        FillinInvitationCodeActivity fill = start(FillinInvitationCodeActivity.class, null);
        // An empty field is rejected at once with a prompt, before any request is sent.
        click(fill, R.id.tv_fillin_invitation_code_confirm);
        assertEquals("请输入邀请码", toast());
        // Each case pairs a code with its expected toast: an unknown code, the member's own code,
        // and a subordinate's code. Every case must leave the screen open, and afterwards the
        // server still reports no superior, so the data is JSON null.
        String[][] cases = {{"ZZZZZZ", "邀请码不存在"}, {inviteCode(token), "不能填写自己的邀请码"},
                {inviteCode(friend), "不能填写好友的邀请码"}};
        for (String[] c : cases) {
            type(fill, R.id.et_fillin_invitation_code, c[0]);
            click(fill, R.id.tv_fillin_invitation_code_confirm);
            AppHost.waitUntil(() -> c[1].equals(toast()));
            assertFalse(fill.isFinishing());
        }
        assertTrue(AppHost.api(token, "my/superiorinfo").get("data").isJsonNull());
    }

    @Test
    public void superiorInfoShowsTheSuperior() throws Exception {
        String sup = AppHost.newMember("13700000051", "上级乙", null);
        String supCode = inviteCode(sup);
        // Registering with the superior's code at sign-up means the Mine list shows the
        // superior-info row instead of the invitation-code row.
        MainActivity main = openMine(AppHost.newMember("13700000052", "王六", supCode));
        tapRow(main, "上级信息");
        SuperiorInfoActivity info = follow(SuperiorInfoActivity.class);
        AppHost.waitUntil(() -> text(info, R.id.tv_superior_info_nickname).equals("上级乙"));
        assertEquals("手机号：13700000051", text(info, R.id.tv_superior_info_phone));
        assertEquals("邀请码：" + supCode, text(info, R.id.tv_superior_info_invite_code));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_superior_info).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_superior_info_empty).getVisibility());
    }

    @Test
    public void aboutUsShowsNameAndVersion() throws Exception {
        MainActivity main = openMine(AppHost.newMember("13700000006", "王七", null));
        tapRow(main, "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_action_bar_title));
        // The app name shown must equal the application label from the package manager.
        assertEquals(main.getApplicationInfo().loadLabel(main.getPackageManager()).toString(),
                text(about, R.id.tv_about_us_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_about_us_version));
    }

    @Test
    public void settingsShowsAndWipesTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 3 × 1024 × 1024 = 3,145,728 bytes of zeros is expected to appear as 3.0MB, so the size
        // is divided by 1024 twice.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        MainActivity main = openMine(AppHost.newMember("13700000007", "王八", null));
        tapRow(main, "设置");
        SettingsActivity settings = follow(SettingsActivity.class);
        assertEquals("3.0MB", text(settings, R.id.tv_settings_cache));
        // Cancel must dismiss the dialog and leave the file in place. Only confirm deletes it,
        // shows a toast and resets the size to 0.0B.
        click(settings, R.id.rl_settings_wipe_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_settings_dialog_wipe_cache_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(junk.exists());
        click(settings, R.id.rl_settings_wipe_cache);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_settings_dialog_wipe_cache_confirm).performClick();
        assertFalse(junk.exists());
        assertEquals("缓存已清除", toast());
        assertEquals("0.0B", text(settings, R.id.tv_settings_cache));
    }

    @Test
    public void perfectInformationBindsWeChatAndSaves() throws Exception {
        // Sets which WeChat user answers the bind request. The app is then expected to show that
        // user's nickname.
        System.setProperty("wechat.user", "wx_i7_pi");
        String token = AppHost.newMember("13700000008", "王九", null);
        MainActivity main = openMine(token);
        click(main, R.id.tv_mine_header_perfect_information);
        PerfectInformationActivity perfect = follow(PerfectInformationActivity.class);
        click(perfect, R.id.tv_perfect_information_wechat_bind);
        weChatAnswers();
        AppHost.waitUntil(() -> text(perfect, R.id.tv_perfect_information_wechat_nickname).equals("微信用户wx_i7_pi"));
        assertEquals("更换", text(perfect, R.id.tv_perfect_information_wechat_bind));
        type(perfect, R.id.et_perfect_information_name, "王九");
        type(perfect, R.id.et_perfect_information_alipay, "i7@alipay.example");
        // The code typed in is read back from the last SMS the server sent to this phone, so only
        // a freshly sent code is used.
        click(perfect, R.id.tv_perfect_information_send_verification_code);
        AppHost.waitUntil(() -> "验证码已发送".equals(toast()));
        type(perfect, R.id.et_perfect_information_verification_code, AppHost.server().lastSmsCode("13700000008"));
        click(perfect, R.id.tv_perfect_information_save);
        AppHost.waitUntil(perfect::isFinishing);
        assertEquals("保存成功", toast());
        // Saving updates the Mine header too: the prompt hides and the nickname switches to the
        // WeChat one. The server keeps the openid, the real name and the Alipay account.
        AppHost.waitUntil(() -> main.findViewById(R.id.tv_mine_header_perfect_information).getVisibility() == View.GONE);
        AppHost.waitUntil(() -> "微信用户wx_i7_pi".equals(text(main, R.id.tv_mine_header_nickname)));
        JsonObject info = data(token, "my/member-info").getAsJsonObject("info");
        assertEquals("wx_i7_pi", info.get("openid").getAsString());
        assertEquals("王九", info.get("real_name").getAsString());
        assertEquals("i7@alipay.example", info.get("ali_account").getAsString());
    }

    @Test
    public void perfectInformationConfirmsChangeAndChecksFields() throws Exception {
        System.setProperty("wechat.user", "wx_i7_ch");
        // A member created through WeChat has no phone number, so the header shows the unbound
        // text and the bind button offers a change instead of a first bind.
        String token = weChatMember("wx_i7_ch");
        MainActivity main = openMine(token);
        assertEquals("未绑定手机号", text(main, R.id.tv_mine_header_phone_number));
        click(main, R.id.tv_mine_header_perfect_information);
        PerfectInformationActivity perfect = follow(PerfectInformationActivity.class);
        assertEquals("微信用户wx_i7_ch", text(perfect, R.id.tv_perfect_information_wechat_nickname));
        assertEquals("更换", text(perfect, R.id.tv_perfect_information_wechat_bind));
        click(perfect, R.id.tv_perfect_information_wechat_bind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前绑定的微信为“微信用户wx_i7_ch”，确定更换绑定吗？", text(dialog, R.id.tv_change_bind_prompt_subtitle));
        // Cancelling the confirmation must start no activity. Only confirming sends the user into
        // the WeChat flow.
        dialog.findViewById(R.id.tv_change_bind_prompt_cancel).performClick();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(perfect, R.id.tv_perfect_information_wechat_bind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_bind_prompt_confirm).performClick();
        weChatAnswers();
        AppHost.waitUntil(() -> "微信绑定成功".equals(toast()));

        // fields and steps are parallel arrays. Each step types a value into its field, taps save,
        // and expects the toast for the next missing item, in the order name, Alipay account,
        // phone number, code. The name field appears twice because the first step leaves it empty.
        int[] fields = {R.id.et_perfect_information_name, R.id.et_perfect_information_name,
                R.id.et_perfect_information_alipay, R.id.et_perfect_information_phone};
        String[][] steps = {{"", "请输入真实姓名"}, {"王十", "请输入支付宝账号"},
                {"i7b@alipay.example", "请输入合法的手机号码"}, {"13700000010", "请输入验证码"}};
        View send = perfect.findViewById(R.id.tv_perfect_information_send_verification_code);
        // The send-code button stays disabled until a valid phone number has been typed.
        assertFalse(send.isEnabled());
        for (int i = 0; i < steps.length; i++) {
            type(perfect, fields[i], steps[i][0]);
            click(perfect, R.id.tv_perfect_information_save);
            assertEquals(steps[i][1], toast());
        }
        assertTrue(send.isEnabled());
        click(perfect, R.id.tv_perfect_information_send_verification_code);
        AppHost.waitUntil(() -> "验证码已发送".equals(toast()));
        // A wrong code must keep the screen open and leave the stored mobile number empty. settle
        // lets the failed request finish before that is checked.
        type(perfect, R.id.et_perfect_information_verification_code, "000000");
        click(perfect, R.id.tv_perfect_information_save);
        AppHost.settle();
        assertFalse(perfect.isFinishing());
        assertEquals("", data(token, "my/member-info").getAsJsonObject("info").get("mobile").getAsString());
        // With the real code the save succeeds and the header shows the new phone number.
        type(perfect, R.id.et_perfect_information_verification_code, AppHost.server().lastSmsCode("13700000010"));
        click(perfect, R.id.tv_perfect_information_save);
        AppHost.waitUntil(perfect::isFinishing);
        AppHost.waitUntil(() -> text(main, R.id.tv_mine_header_phone_number).equals("13700000010"));
    }
}
