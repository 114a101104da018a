/*
 * Measures and empties the app's internal and external cache directories. getCacheSize adds up
 * both trees recursively and formats the total in binary units. clearCache deletes everything
 * below them, depth first. A null or missing directory counts as zero bytes and is skipped.
 */
package com.lanvatra.xiongmaozhuan.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and wiping of the app's cache directories (internal and, if present, external).
 */
public class FileCacheUtils {

    private FileCacheUtils() {
    }

    /**
     * Total size of the cache directories, formatted e.g. "0.0B", "12.3KB", "1.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of the cache directories; the directories themselves stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory, which then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // The children go first because File.delete fails on a directory that is not empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // Failed deletes are ignored, so a file that could not be deleted is still counted by
            // getCacheSize.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or TB is reached. For example, 1536 bytes
        // becomes 1.5 and shows as "1.5KB", while 1023 bytes shows as "1023.0B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The value is rounded half up to one decimal; toPlainString keeps it out of exponent
        // notation.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
