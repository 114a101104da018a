/*
 * Robolectric tests of MainActivity: tab switching with loading on first show, the
 * once-per-version prompt, double-back exit, the update dialog and the wake-up handler. Each test
 * creates a member with AppHost.newMember and launches with its token. Server hit counts taken
 * before an action and compared after it show which requests the screen made and when.
 */
package com.lanvatra.xiongmaozhuan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.JsonObject;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.ui.home.HomeFragment;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.mine.MineFragment;
import com.lanvatra.xiongmaozhuan.ui.recruit.RecruitFragment;
import com.lanvatra.xiongmaozhuan.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppStart {

    private static Fragment tab(MainActivity main, Class<?> cls) {
        // Tab fragments are found by a tag equal to their class name; null means that fragment was
        // never added under that tag.
        return main.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void tabsSwitchAndEachLoadsOnFirstShow() throws Exception {
        String token = AppHost.newMember("13500000001", "熊一", null);
        String code = AppHost.api(token, "my/basic", "per_page", "15").getAsJsonObject("data").get("invite_code").getAsString();
        // The second member joins with the first member's invite code, which gives the first
        // member the one first-level friend the Recruit tab waits for.
        AppHost.newMember("13500000002", "熊二", code);
        int totals = AppHost.server().hits("apprentice/contributiontotal");
        int basics = AppHost.server().hits("my/basic");
        MainActivity main = launch(token);
        AppHost.settle();
        assertTrue(tab(main, HomeFragment.class).getView().isShown());
        assertFalse(tab(main, RecruitFragment.class).getView().isShown());
        // Home alone must not ask for the contribution total while Recruit is hidden.
        assertEquals(totals, AppHost.server().hits("apprentice/contributiontotal"));

        main.findViewById(R.id.rb_main_recruit).performClick();
        AppHost.waitUntil(() -> "1".equals(text(main, R.id.tv_recruit_header_friend_first_level)));
        assertTrue(tab(main, RecruitFragment.class).getView().isShown());
        assertFalse(tab(main, HomeFragment.class).getView().isShown());
        // Showing Recruit must not load the Mine data.
        assertEquals(basics, AppHost.server().hits("my/basic"));

        main.findViewById(R.id.rb_main_mine).performClick();
        AppHost.waitUntil(() -> "熊一".equals(text(main, R.id.tv_mine_header_nickname)));
        assertTrue(tab(main, MineFragment.class).getView().isShown());
        assertFalse(tab(main, RecruitFragment.class).getView().isShown());

        main.findViewById(R.id.rb_main_home).performClick();
        AppHost.settle();
        assertTrue(tab(main, HomeFragment.class).getView().isShown());
        assertFalse(tab(main, MineFragment.class).getView().isShown());
        // After Recruit and Mine have each been shown once and Home again, each request was made
        // exactly once, so a tab loads on its first show and not on later ones.
        assertEquals(totals + 1, AppHost.server().hits("apprentice/contributiontotal"));
        assertEquals(basics + 1, AppHost.server().hits("my/basic"));
    }

    @Test
    public void promptShowsOncePerVersionUntilANewerOne() throws Exception {
        String token = AppHost.newMember("13500000011", "熊三", null);
        MainActivity main = launch(token);
        AppHost.waitUntil(() -> dialogsWith(R.id.tv_prompt).size() == 1);
        Dialog prompt = dialogsWith(R.id.tv_prompt).get(0);
        assertText("欢迎使用本应用！转发文章给好友阅读即可赚取收益，邀请好友还能获得进贡收益。", prompt, R.id.tv_prompt);
        // The shown prompt's version, 1, is stored under prompt_version_number; -1 is the default
        // returned when nothing has been saved.
        assertEquals(1, SpUtils.getInt(main, "prompt_version_number", -1));
        prompt.findViewById(R.id.tv_prompt_i_see).performClick();
        assertFalse(prompt.isShowing());

        controller(main).pause().stop().destroy();
        // The relaunch waits for the prompt config request and settles; no prompt appears because
        // the served version equals the stored one.
        int asked = AppHost.server().hits("index/adv-conf-mes");
        launch(token);
        AppHost.waitUntil(() -> AppHost.server().hits("index/adv-conf-mes") > asked);
        AppHost.settle();
        assertTrue(dialogsWith(R.id.tv_prompt).isEmpty());

        // Raising the served version to 2 with new text brings the prompt back, and the stored
        // version becomes 2.
        JsonObject newer = editSeed("main_prompt").getAsJsonObject();
        newer.addProperty("adv_version_num", 2);
        newer.addProperty("adv_conf_mes", "新版公告");
        MainActivity again = launch(token);
        AppHost.waitUntil(() -> dialogsWith(R.id.tv_prompt).size() == 1);
        assertText("新版公告", dialogsWith(R.id.tv_prompt).get(0), R.id.tv_prompt);
        assertEquals(2, SpUtils.getInt(again, "prompt_version_number", -1));
    }

    @Test
    public void backOnceHintsAndTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launch(AppHost.newMember("13500000021", "熊四", null));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Sleeps 2.1 s, past the two-second window, so the next press counts as a first press
        // again. The toast reset ensures the second assertion sees a toast raised by that press.
        Thread.sleep(2100);
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A third press right after the second falls inside the window and finishes the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    private static List<Dialog> versionDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : dialogsWith(R.id.alertTitle)) {
            // Keeps only dialogs whose title starts with the new-version prefix, so other dialogs
            // showing a title view are ignored.
            if (((TextView) d.findViewById(R.id.alertTitle)).getText().toString().startsWith("发现新版本")) {
                found.add(d);
            }
        }
        return found;
    }

    @Test
    public void newerVersionShowsUpdateDialogAndSameVersionNothing() throws Exception {
        String token = AppHost.newMember("13500000031", "熊五", null);
        int asked = AppHost.server().hits("my/version");
        MainActivity main = launch(token);
        // With the served version unchanged, the test waits for the version request and then
        // expects no update dialog.
        AppHost.waitUntil(() -> AppHost.server().hits("my/version") > asked);
        AppHost.settle();
        assertTrue(versionDialogs().isEmpty());
        controller(main).pause().stop().destroy();

        JsonObject version = editSeed("version").getAsJsonObject();
        // version_code 2 is served as newer, with the name and content the dialog must show.
        version.addProperty("version_code", 2);
        version.addProperty("version_name", "2.0");
        version.addProperty("content", "修复了一些问题");
        MainActivity again = launch(token);
        AppHost.waitUntil(() -> versionDialogs().size() == 1);
        AlertDialog dialog = (AlertDialog) versionDialogs().get(0);
        assertText("发现新版本 2.0", dialog, R.id.alertTitle);
        assertText("修复了一些问题", dialog, android.R.id.message);
        // The positive button must start an ACTION_VIEW intent for the server's download.html.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        Intent view = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppHost.server().baseUrl() + "download.html", view.getDataString());
    }

    @Test
    public void wakeUpHandlerIsRegisteredAndGetsNewIntents() throws Exception {
        MainActivity main = launch(AppHost.newMember("13500000041", "熊六", null));
        assertNotNull(ReflectionHelpers.getField(main, "mWakeUpAdapter"));
        final AppData[] woken = new AppData[1];
        AppWakeUpAdapter handler = new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                woken[0] = appData;
            }
        };
        // The field must already be set; it is then replaced by handler so that the wake-up data
        // reaching it can be captured.
        ReflectionHelpers.setField(main, "mWakeUpAdapter", handler);
        // The property is the data the test expects the handler to receive when a new intent
        // arrives.
        System.setProperty("openinstall.data", "{\"vcode\":\"I5WAKE\"}");
        Intent link = new Intent(Intent.ACTION_VIEW);
        controller(main).newIntent(link);
        AppHost.settle();
        assertEquals("{\"vcode\":\"I5WAKE\"}", woken[0].getData());
        // The activity's intent must be the new one after newIntent, not the launch intent.
        assertSame(link, main.getIntent());
    }
}
