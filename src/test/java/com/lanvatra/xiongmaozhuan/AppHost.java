package com.lanvatra.xiongmaozhuan;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import apistub.ApiStubServer;

/**
 * Starts the API stand-in once, points the app's settings at it, and lets the main looper run
 * until the app's background requests have come back.
 */
public final class AppHost {
    private static ApiStubServer sServer;

    private AppHost() {
    }

    public static synchronized ApiStubServer server() throws java.io.IOException {
        if (sServer == null) {
            sServer = ApiStubServer.start(0);
            System.setProperty("api.base.url", sServer.baseUrl());
            System.setProperty("wx.appid.url", sServer.baseUrl() + "api/third_api");
        }
        return sServer;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending requests and posted work finish for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
