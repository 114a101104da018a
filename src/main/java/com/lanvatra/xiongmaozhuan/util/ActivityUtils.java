package com.lanvatra.xiongmaozhuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * System activities opened from the app.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    public static void openDial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
