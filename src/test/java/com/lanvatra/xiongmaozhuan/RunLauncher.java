/*
 * Drives the app for a person to look at rather than asserting anything. show walks the window's
 * view tree through dump, which prints each visible non-empty text depth first, then draws the
 * decor view into a bitmap and writes it as a PNG. NATIVE graphics mode lets that drawing produce
 * real pixels instead of a blank image. Each screen is built from the intent the previous step
 * started, so the run follows whatever the manifest and the app choose.
 */
package com.lanvatra.xiongmaozhuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the API stand-in, then the manifest's launcher activity
 * under Robolectric, prints the texts on screen and saves a screenshot to target/launcher.png. Then
 * it taps WeChat login (the WeChat stand-in answers) and shows the main screen filled from the
 * stand-in (target/main.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunLauncher {

    @Test
    public void launch() throws Exception {
        System.out.println("API stand-in at " + AppHost.server().baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets the screen's start-up requests to the stub server return before the screenshot, so
        // the image shows loaded content.
        AppHost.settle();
        show(activity, "launcher");

        activity.findViewById(R.id.tv_wx_login_wechat).performClick();
        // The tap makes the app start WXEntryActivity; building that activity from the same intent
        // runs WeChat's reply through the app.
        Intent entry = Shadows.shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(entry.getComponent().getClassName()).asSubclass(Activity.class), entry).setup();
        // The login screen finishes only once the reply has been handled, and it is by then that
        // MainActivity has been started, whose intent is read next.
        AppHost.waitUntil(() -> activity.isFinishing());
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppHost.settle();
        show(mainActivity, "main");
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(root, "");
        // createBitmap rejects a zero width or height, so this relies on setup() having already
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        // Creates target/ when it is missing; the result is ignored because the directory may
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here and no GONE
        // or INVISIBLE text is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        // Each level of nesting adds two spaces, so the printed indentation follows the depth of
        // the view tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
