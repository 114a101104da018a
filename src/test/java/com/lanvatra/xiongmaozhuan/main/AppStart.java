package com.lanvatra.xiongmaozhuan.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.AppScreens;

import org.junit.After;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Set-up shared by the issue-5 tests: the app started from its launcher, activities destroyed and
 * the stand-in's seed values put back after each test.
 */
public abstract class AppStart extends AppScreens {

    private final Map<String, JsonElement> mSeedBackup = new LinkedHashMap<>();

    @After
    public void putSeedsBack() throws Exception {
        for (Map.Entry<String, JsonElement> e : mSeedBackup.entrySet()) {
            AppHost.server().replaceSeed(e.getKey(), e.getValue());
        }
    }

    ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : mControllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError();
    }

    /** Makes the stand-in serve value under key (put back after the test); returns the old value. */
    JsonElement setSeed(String key, JsonElement value) throws Exception {
        JsonElement old = AppHost.server().replaceSeed(key, value);
        if (!mSeedBackup.containsKey(key)) {
            mSeedBackup.put(key, old);
        }
        return old;
    }

    /** A copy of a seed value that the stand-in serves from now on, for the test to change. */
    JsonElement editSeed(String key) throws Exception {
        JsonElement copy = setSeed(key, null).deepCopy();
        AppHost.server().replaceSeed(key, copy);
        return copy;
    }

    /** Whether a shown TextView under root has that text. */
    static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Texts of the views with that id in the list rows now laid out. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Lays the list out tall enough to hold every row. */
    static RecyclerView tall(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /** Lets the clock run one frame, so pending layout passes happen. */
    static void frame() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown dialogs that hold a view with that id. */
    static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found.add(d);
            }
        }
        return found;
    }

    static void assertText(String expected, Dialog dialog, int id) {
        assertEquals(expected, ((TextView) dialog.findViewById(id)).getText().toString());
    }
}
