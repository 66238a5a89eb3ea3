/*
 * Shares one Gson instance, created when the class loads, with every caller of getGson.
 */
package com.sankuai.waimai.addrsdk.utils;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
