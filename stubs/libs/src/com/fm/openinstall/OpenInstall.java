// Stand-in for the OpenInstall SDK (com.fm.openinstall.OpenInstall): only the members this app calls.
// No network: the install / wake-up parameters are the system property "openinstall.data"
// (a JSON string such as {"vcode":"ABC123"}), none when it is unset.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Hands the app the parameters of the link it was installed or opened from. Callbacks come on
 * the main thread, after the calling code has returned.
 */
public final class OpenInstall {

    private static final String PROPERTY_DATA = "openinstall.data";

    private static Context sContext;

    private OpenInstall() {
    }

    /**
     * Must come first (the Application does it): the callbacks are posted to this context's main
     * thread.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Always answers, with null data when the app was not installed from a link.
     */
    public static void getInstall(final AppInstallAdapter adapter) {
        final AppData appData = new AppData(System.getProperty(PROPERTY_DATA));
        new Handler(sContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(appData);
            }
        });
    }

    /**
     * Answers only when there are link parameters.
     */
    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        String data = System.getProperty(PROPERTY_DATA);
        if (data == null) {
            return;
        }
        final AppData appData = new AppData(data);
        new Handler(sContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(appData);
            }
        });
    }
}
