package com.meituan.android.common.sniffer.util;

import com.google.gson.Gson;

/**
 * The shared Gson of the sniffer.
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
