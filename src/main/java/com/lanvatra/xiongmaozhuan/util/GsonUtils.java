package com.lanvatra.xiongmaozhuan.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to bean conversion with Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Returns null when the JSON is empty or cannot be parsed into the class.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
