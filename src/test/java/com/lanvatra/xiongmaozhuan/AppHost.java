package com.lanvatra.xiongmaozhuan;

import android.os.Looper;

import org.robolectric.Shadows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.util.SpUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import apistub.ApiStubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

    /**
     * Test set-up straight on the stand-in, not through the app: POSTs form fields given as
     * name/value pairs, with the token when not null, and returns the answer's JSON.
     */
    public static JsonObject api(String token, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** GETs a URL of the stand-in (e.g. a shared link, which credits income). */
    public static String get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** Registers a phone member (password "abc123") with an optional invite code; returns its token. */
    public static String newMember(String phone, String realName, String inviteCode) throws IOException {
        api(null, "send", "mobile", phone, "type", "1001");
        JsonObject reg = api(null, "register", "mobile", phone, "msgCode", server().lastSmsCode(phone),
                "password", "abc123", "realName", realName, "inviteCode", inviteCode == null ? "" : inviteCode);
        if (reg.get("code").getAsInt() != 200) {
            throw new AssertionError(reg.toString());
        }
        return api(null, "login", "mobile", phone, "password", "abc123")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Saves the token where the app keeps it, so the app starts signed in. */
    public static void signIn(String token) {
        SpUtils.saveString(ContextUtil.getContext(), "token", token);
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
