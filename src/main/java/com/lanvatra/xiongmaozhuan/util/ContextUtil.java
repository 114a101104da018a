package com.lanvatra.xiongmaozhuan.util;

import android.content.Context;

/**
 * Holds the application context; the Application calls init(this) in onCreate.
 */
public class ContextUtil {
    private static Context sContext;

    private ContextUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
