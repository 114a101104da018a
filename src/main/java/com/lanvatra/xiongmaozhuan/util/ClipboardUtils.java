/*
 * Copies a string to the system clipboard as a plain-text clip labelled "text".
 */
package com.lanvatra.xiongmaozhuan.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helper.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts plain text on the primary clip.
     */
    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and the caller is not told.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
