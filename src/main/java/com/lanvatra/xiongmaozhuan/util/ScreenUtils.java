package com.lanvatra.xiongmaozhuan.util;

import android.content.res.Resources;

/**
 * Screen metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height of the status bar in pixels, from the framework dimension; 0 if it is not defined.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
