package com.lanvatra.xiongmaozhuan.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks shared by the screens: emptiness, phone number, password rule and web URLs.
 */
public class StringUtils {
    /**
     * Mainland China mobile number: 11 digits, starting with 1 and a second digit 3-9.
     */
    private static final Pattern PHONE_NUM = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Sign-up password: 6 to 16 letters or digits.
     */
    private static final Pattern SIGN_UP_PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isPhoneNum(String str) {
        return notEmpty(str) && PHONE_NUM.matcher(str).matches();
    }

    public static boolean notPhoneNum(String str) {
        return !isPhoneNum(str);
    }

    /**
     * True when the password breaks the sign-up rule (6 to 16 letters or digits).
     */
    public static boolean notSignUpPassword(String password) {
        return isEmpty(password) || !SIGN_UP_PASSWORD.matcher(password).matches();
    }

    /**
     * Prepends "http://" to a URL without a scheme so the WebView can load it; other URLs are
     * returned unchanged.
     */
    public static String getWebViewUrl(String url) {
        if (isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }
}
