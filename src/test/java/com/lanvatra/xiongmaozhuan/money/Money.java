package com.lanvatra.xiongmaozhuan.money;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.AppScreens;
import com.lanvatra.xiongmaozhuan.R;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Set-up on the stand-in, started screens and reading of list rows, shared by the money tests. */
abstract class Money extends AppScreens {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String member(String phone, String inviterToken) throws Exception {
        String code = inviterToken == null ? null : data(inviterToken, "my/basic", "per_page", "15")
                .get("invite_code").getAsString();
        return AppHost.newMember(phone, "用户" + phone.substring(7), code);
    }

    static JsonObject data(String token, String path, String... fields) throws Exception {
        JsonObject answer = AppHost.api(token, path, fields);
        if (answer.get("code").getAsInt() != 200) {
            throw new AssertionError(answer.toString());
        }
        return answer.get("data").isJsonNull() ? null : answer.getAsJsonObject("data");
    }

    /**
     * Shares the first article of category 2 (0.50 a visit), opens the link `visits` times and
     * returns the article's title.
     */
    static String earn(String token, int visits) throws Exception {
        JsonObject article = data(token, "index/articles", "page", "1", "per_page", "15", "typesId", "2")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        String id = article.get("id").getAsString();
        String url = data(token, "index/articles-share", "articlesId", id, "type", "0").get("shareUrl").getAsString();
        for (int i = 0; i < visits; i++) {
            AppHost.get(url);
        }
        return article.get("title").getAsString();
    }

    /** The texts of the given views in each data row of a list, bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rows(RecyclerView rv, int... ids) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            int position = adapter.getHeaderLayoutCount() + i;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                sb.append(sb.length() == 0 ? "" : "|").append(((TextView) holder.itemView.findViewById(id)).getText());
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    /** Scrolls a list to the data row whose view `id` shows `text` and taps it. */
    static void tapRow(RecyclerView rv, int id, String text) throws Exception {
        int index = rows(rv, id).indexOf(text);
        if (index < 0) {
            throw new AssertionError("no row " + text + " in " + rows(rv, id));
        }
        final int position = ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount() + index;
        rv.scrollToPosition(position);
        AppHost.waitUntil(() -> frame() && rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lets the clock run for a frame, so that posted layouts happen. */
    static boolean frame() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    static void scrollToEnd(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        frame();
        AppHost.settle();
    }

    /** The list's footer shows that there is nothing more to load. */
    static boolean footerEnded(RecyclerView rv) {
        RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        View end = footer == null ? null : footer.itemView.findViewById(R.id.load_more_load_end_view);
        return end != null && end.isShown();
    }

    /** Some laid-out view of the list shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
