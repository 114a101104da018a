package com.lanvatra.xiongmaozhuan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.wxlogin.WXLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base of the screen tests: the API stand-in started, the screens a test builds destroyed after it
 * and the stand-in WeChat and install data cleared.
 */
public abstract class AppScreens {
    protected final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void startHost() throws Exception {
        AppHost.server();
        // Screens that earlier test classes left undestroyed would still answer the app's events.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object stale : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(stale);
        }
    }

    @After
    public void endScreens() {
        System.clearProperty("openinstall.data");
        System.clearProperty("wechat.user");
        for (ActivityController<?> c : mControllers) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds a screen, of an intent the app started (checking its class) or a fresh one. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    /** Builds the activity the app started last, checking its class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return start(cls, Objects.requireNonNull(Shadows.shadowOf(app()).getNextStartedActivity(), "nothing started"));
    }

    /** From now on, the row ranges a list reports as inserted, each as "start+count". */
    protected static List<String> inserts(RecyclerView rv) {
        List<String> inserted = new ArrayList<>();
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        return inserted;
    }

    /** Starts the launcher signed in as token; it goes on to the main screen. */
    protected MainActivity launch(String token) {
        AppHost.signIn(token);
        start(WXLoginActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return follow(MainActivity.class);
    }
}
