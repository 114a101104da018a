/*
 * Robolectric tests of the Home tab and the article list it opens. Each test logs a new member in
 * through launch and waits until Home shows four category rows and a banner pager. It then edits
 * the server's seed data to drive reloads, paging, failures and empty results; values changed
 * through setSeed or editSeed are put back after the test. Shares are read from StandInWXAPI's
 * static lastShared and lastSharedAppId, which are cleared before a tap so an earlier share is not
 * taken for a new one. waitFrames adds a 17 ms looper frame to each check so that RecyclerView
 * layout and load-more callbacks can run.
 */
package com.lanvatra.xiongmaozhuan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.ui.articlelist.ArticleListActivity;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeArticleTest extends AppStart {

    /**
     * Category titles in the order the seed lists them; openHome waits for exactly four title
     * rows, and the tests compare against this list.
     */
    private static final List<String> TYPES = Arrays.asList("热点资讯", "健康养生", "生活百科", "趣味段子");

    private MainActivity openHome(String phone) throws Exception {
        // substring(9) keeps the last two of the eleven phone digits, so each member gets a
        // nickname of the fixed prefix plus those two digits.
        MainActivity main = launch(AppHost.newMember(phone, "用户" + phone.substring(9), null));
        RecyclerView rv = main.findViewById(R.id.rv_home);
        // tall is applied inside the wait because rows below a normal height are never laid out,
        // so fewer than four titles would be found. A pager adapter must also exist, since
        // pager(main).getAdapter() is dereferenced later without a check.
        AppHost.waitUntil(() -> texts(tall(rv), R.id.tv_home_item_title).size() == 4 && pager(main).getAdapter() != null);
        return main;
    }

    private static ViewPager pager(Activity main) {
        // Takes the first child of banner_home to be the ViewPager; any other view there makes the
        // cast throw.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
    }

    /** A finger pulling the list down and letting go. */
    private static void pull(SmartRefreshLayout srl) {
        // Every event shares the down time t and follows the last by 50 ms. The finger goes 50,
        // 100, 650 and is released at 650, a 600 px drag that starts a refresh, as the assertion
        // after each pull checks.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {50, 100, 650, 650};
        for (int i = 0; i < actions.length; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void homeShowsBannersAndCategoriesAndPullReloadsBoth() throws Exception {
        MainActivity main = openHome("13500000101");
        // editSeed swaps in a copy and records the original for restoring. The copy is kept so
        // that one of its banners can be served again later.
        JsonArray seedBanners = editSeed("banners").getAsJsonArray();
        RecyclerView rv = main.findViewById(R.id.rv_home);
        SmartRefreshLayout srl = main.findViewById(R.id.srl_home);
        assertEquals(TYPES, texts(tall(rv), R.id.tv_home_item_title));
        // Prices come in the same row order as TYPES and belong to the rows already laid out by
        // tall above.
        assertEquals(Arrays.asList("单价：0.30元", "单价：0.50元", "单价：0.20元", "单价：0.40元"),
                texts(rv, R.id.tv_home_item_price));
        assertEquals(3, pager(main).getAdapter().getCount());
        // Row index 1 is the one openFirstCategory taps as the first category; its image loads
        // asynchronously, so the test waits for a drawable.
        AppHost.waitUntil(() -> ((ImageView) rv.getChildAt(1).findViewById(R.id.iv_home_item_img)).getDrawable() != null);

        // With both seeds null the reload fails. The checks below show that the list keeps its
        // four titles and the pager keeps its three pages.
        setSeed("categories", JsonNull.INSTANCE);
        setSeed("banners", JsonNull.INSTANCE);
        pull(srl);
        // Checked at once after the gesture, to prove the pull itself started the refresh.
        assertTrue(srl.isRefreshing());
        AppHost.waitUntil(() -> !srl.isRefreshing());
        AppHost.settle();
        assertEquals(TYPES, texts(tall(rv), R.id.tv_home_item_title));
        assertEquals(3, pager(main).getAdapter().getCount());

        // One banner from the original seed and an empty category list: the pager drops to one
        // page, no title rows remain and the empty text shows, while the banner stays visible.
        JsonArray banners = new JsonArray();
        banners.add(seedBanners.get(1));
        setSeed("banners", banners);
        setSeed("categories", new JsonArray());
        pull(srl);
        AppHost.waitUntil(() -> pager(main).getAdapter().getCount() == 1 && !srl.isRefreshing());
        AppHost.waitUntil(() -> texts(tall(rv), R.id.tv_home_item_title).isEmpty());
        assertTrue(main.findViewById(R.id.banner_home).isShown());
        assertTrue(showsText(rv, "暂无内容"));
    }

    @Test
    public void bannerTapOpensItsPageInCommonWeb() throws Exception {
        MainActivity main = openHome("13500000111");
        // Taps the first banner page; follow returns the activity it opened, whose title, loaded
        // URL and served page content are checked.
        pager(main).getChildAt(0).performClick();
        CommonWebActivity web = follow(CommonWebActivity.class);
        String url = AppHost.server().baseUrl() + "newbie.html";
        assertEquals("新手必读", text(web, R.id.tv_action_bar_title));
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(url, Shadows.shadowOf(webView).getLastLoadedUrl());
        assertTrue(AppHost.get(url).contains("<h2>新手必读</h2>"));
    }

    /** Gives the first category 17 articles (a full page of 15 and 2 more); returns its titles. */
    private List<String> seventeenArticles() throws Exception {
        // editSeed makes the served categories a copy, so appending to its first category's
        // article array changes what the server returns. The 14 added articles have ids 1901 to
        // 1914 and share one image path.
        JsonArray articles = editSeed("categories").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("articles");
        for (int i = 1; i <= 14; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 1900 + i);
            a.addProperty("title", "测试文章" + i);
            a.addProperty("path", "img/article101.png");
            articles.add(a);
        }
        List<String> titles = new ArrayList<>();
        // Titles are read after the additions, in served order, so the list holds the seeded
        // articles followed by the added ones.
        for (int i = 0; i < articles.size(); i++) {
            titles.add(articles.get(i).getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** Opens the first category from Home and waits for its first page. */
    private ArticleListActivity openFirstCategory(MainActivity main) throws Exception {
        ((RecyclerView) main.findViewById(R.id.rv_home)).getChildAt(1).performClick();
        ArticleListActivity list = follow(ArticleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_article_list);
        // 15 items is the first page; adapter updates need frames to run, so plain waitUntil would
        // not do.
        waitFrames(() -> rv.getAdapter().getItemCount() >= 15);
        return list;
    }

    private static void waitFrames(Callable<Boolean> condition) throws Exception {
        // frame() runs before each check, so a condition that depends on a layout pass gets that
        // pass first.
        AppHost.waitUntil(() -> {
            frame();
            return condition.call();
        });
    }

    @Test
    public void categoryOpensPagedArticlesSharedToWeChatAndCredited() throws Exception {
        List<String> titles = seventeenArticles();
        // Counted before launch, so the later wait proves that opening the list asked for the
        // share app id.
        int appIds = AppHost.server().hits("api/third_api");
        MainActivity main = openHome("13500000121");
        ArticleListActivity list = openFirstCategory(main);
        assertEquals("热点资讯", text(list, R.id.tv_action_bar_title));
        RecyclerView rv = list.findViewById(R.id.rv_article_list);
        assertEquals(titles.get(0), texts(rv, R.id.tv_article_list_item_title).get(0));
        AppHost.waitUntil(() -> AppHost.server().hits("api/third_api") > appIds);

        // Scrolling to the last item triggers the next page load; the second scroll brings the new
        // end into view so that the end-of-list footer is laid out and can be found.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFrames(() -> rv.getAdapter().getItemCount() >= 17);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFrames(() -> footerShows(rv, R.id.load_more_load_end_view));
        assertEquals(titles, texts(tall(rv), R.id.tv_article_list_item_title));

        // Row 0's friends button must yield scene 0 with the category name as description, and row
        // 1's moments button scene 1. shared matches the request by title.
        rv.getChildAt(0).findViewById(R.id.tv_article_list_item_share_friends).performClick();
        AppHost.waitUntil(() -> shared(titles.get(0)) != null);
        SendMessageToWX.Req friends = shared(titles.get(0));
        assertEquals(0, friends.scene);
        assertEquals("热点资讯", friends.message.description);
        String link = ((WXWebpageObject) friends.message.mediaObject).webpageUrl;
        // The shared link must sit under the server's s/ path; the same link is fetched further
        // down.
        assertTrue(link.startsWith(AppHost.server().baseUrl() + "s/"));
        rv.getChildAt(1).findViewById(R.id.tv_article_list_item_share_moments).performClick();
        AppHost.waitUntil(() -> shared(titles.get(1)) != null);
        assertEquals(1, shared(titles.get(1)).scene);

        list.findViewById(R.id.tv_article_list_links).performClick();
        // The links dialog is found by its list id. Its three rows are all s/ links, and tapping
        // the third copies that exact URL and shows the success toast.
        AppHost.waitUntil(() -> !dialogsWith(R.id.rv_article_list_links).isEmpty());
        Dialog links = dialogsWith(R.id.rv_article_list_links).get(0);
        RecyclerView linkRows = tall(links.findViewById(R.id.rv_article_list_links));
        List<String> urls = texts(linkRows, R.id.tv_article_list_links_item);
        assertEquals(3, urls.size());
        for (String url : urls) {
            assertTrue(url.startsWith(AppHost.server().baseUrl() + "s/"));
        }
        linkRows.getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(urls.get(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(list.getString(R.string.article_list_toast_copy_link_success), ShadowToast.getTextOfLatestToast());

        // Fetching the shared link must return the article. The Mine tab then reports 0.30 as
        // today's income and balance, the unit price Home showed for the first category.
        assertTrue(AppHost.get(link).contains(titles.get(0)));
        main.findViewById(R.id.rb_main_mine).performClick();
        AppHost.waitUntil(() -> "0.30".equals(text(main, R.id.tv_mine_header_income_today)));
        assertEquals("0.30", text(main, R.id.tv_mine_header_account_balance));
    }

    @Test
    public void failedPageIsAskedAgainFailedShareSendsNothingEmptyCategoryShowsEmptyView() throws Exception {
        List<String> titles = seventeenArticles();
        // seventeenArticles already backed up the original seed, so this editSeed copies the
        // edited 17-article value without changing the backup. The returned array is what the
        // server now serves, so the removals below alter the served data.
        JsonArray categories = editSeed("categories").getAsJsonArray();
        ArticleListActivity list = openFirstCategory(openHome("13500000131"));
        RecyclerView rv = list.findViewById(R.id.rv_article_list);
        // Replaced directly, not through setSeed; the original is already recorded, so the null is
        // undone after the test. The next page request then fails and the list keeps its first 15
        // rows.
        AppHost.server().replaceSeed("categories", JsonNull.INSTANCE);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFrames(() -> footerShows(rv, R.id.load_more_load_fail_view));
        assertEquals(15, texts(tall(rv), R.id.tv_article_list_item_title).size());

        AppHost.server().replaceSeed("categories", categories);
        // The last laid-out child is the load-fail footer; tapping it requests the page again, now
        // served, to reach all 17 titles.
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        waitFrames(() -> texts(tall(rv), R.id.tv_article_list_item_title).size() == 17);
        assertEquals(titles, texts(rv, R.id.tv_article_list_item_title));

        StandInWXAPI.lastShared = null;
        JsonArray articles = categories.get(0).getAsJsonObject().getAsJsonArray("articles");
        // Takes row 0's article out of the served data, so its share is expected to fail. The test
        // waits for the loading dialog to close and checks that nothing reached lastShared.
        articles.remove(0);
        rv.getChildAt(0).findViewById(R.id.tv_article_list_item_share_friends).performClick();
        AppHost.waitUntil(() -> !loadingShown());
        AppHost.settle();
        assertEquals(null, StandInWXAPI.lastShared);

        // Emptying the category and pulling to refresh must show the empty-data text with no title
        // rows.
        while (articles.size() > 0) {
            articles.remove(0);
        }
        pull(list.findViewById(R.id.srl_article_list));
        waitFrames(() -> showsText(rv, "暂无数据"));
        assertTrue(texts(rv, R.id.tv_article_list_item_title).isEmpty());
    }

    @Test
    public void sharesGoOutUnderTheServedAppIdOrTheConfiguredOneWhenTheServiceFails() throws Exception {
        seventeenArticles();
        // The served app id is set before Home opens; hits are counted after it opens, so the wait
        // only sees the request made by the article list.
        setSeed("wx_appid", new JsonPrimitive("wx_served_i12"));
        MainActivity main = openHome("13500000141");
        int appIds = AppHost.server().hits("api/third_api");
        RecyclerView rv = openFirstCategory(main).findViewById(R.id.rv_article_list);
        AppHost.waitUntil(() -> AppHost.server().hits("api/third_api") > appIds);
        AppHost.settle();
        assertEquals("wx_served_i12", shareAppId(rv, 0, R.id.tv_article_list_item_share_friends));
        assertEquals("wx_served_i12", shareAppId(rv, 1, R.id.tv_article_list_item_share_moments));

        String service = System.getProperty("wx.appid.url");
        // Points the app id lookup at a path the server does not have. Shares must then use
        // Constants.WeChat.APP_ID, and the property is restored in finally even if an assertion
        // fails.
        System.setProperty("wx.appid.url", AppHost.server().baseUrl() + "api/no_such_service");
        try {
            RecyclerView failed = openFirstCategory(main).findViewById(R.id.rv_article_list);
            AppHost.settle();
            assertEquals(Constants.WeChat.APP_ID, shareAppId(failed, 0, R.id.tv_article_list_item_share_friends));
        } finally {
            System.setProperty("wx.appid.url", service);
        }
    }

    /** Taps a row's share button and returns the app id the share went out under. */
    private static String shareAppId(RecyclerView rv, int row, int button) throws Exception {
        // Cleared first, so the wait ends only on this tap's share and the app id returned belongs
        // to it.
        StandInWXAPI.lastShared = null;
        rv.getChildAt(row).findViewById(button).performClick();
        AppHost.waitUntil(() -> StandInWXAPI.lastShared != null);
        return StandInWXAPI.lastSharedAppId;
    }

    private static SendMessageToWX.Req shared(String title) {
        SendMessageToWX.Req req = StandInWXAPI.lastShared;
        // Returns the latest request only when its title matches, so a wait on one title ignores
        // shares of other rows.
        return req != null && title.equals(req.message.title) ? req : null;
    }

    private static boolean loadingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loading text is searched in each showing dialog's whole decor view.
            if (d.isShowing() && showsText(d.getWindow().getDecorView(), "加载中...")) {
                return true;
            }
        }
        return false;
    }

    private static boolean footerShows(RecyclerView rv, int id) {
        // Both footers live in rows that are already laid out and differ only by visibility, so
        // finding the view is not enough and VISIBLE is checked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
