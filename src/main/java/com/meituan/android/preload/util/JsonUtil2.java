/*
 * Holds a single Gson, built once at class load from a default GsonBuilder, and getGson hands
 * every caller that same instance.
 */
package com.meituan.android.preload.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtil2 {
    private static final Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }
}
