/*
 * Queues runnables on the main looper, so they run later on the UI thread, even when they are
 * posted from the UI thread.
 */
package com.lanvatra.xiongmaozhuan.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class ThreadUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnUIThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
