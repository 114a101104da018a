package com.lanvatra.xiongmaozhuan.util;

import android.os.Build;

/**
 * Device and system version checks.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Android 6.0 (API 23) and above, where a light status bar is available.
     */
    public static boolean isSDKVersion23AndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
