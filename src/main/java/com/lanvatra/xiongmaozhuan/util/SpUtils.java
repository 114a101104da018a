/*
 * Reads and writes strings and ints in one private preferences file. Each call gets the
 * SharedPreferences from the passed context, and writes use apply, so they return at once and
 * reach disk asynchronously.
 */
package com.lanvatra.xiongmaozhuan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access, all in one private preferences file.
 */
public class SpUtils {
    private static final String SP_NAME = "xiongmaozhuan_sp";

    private SpUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a following getString already sees the
        // new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void removeString(Context context, String key) {
        // After removal, getString returns the caller's default again.
        getSp(context).edit().remove(key).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
