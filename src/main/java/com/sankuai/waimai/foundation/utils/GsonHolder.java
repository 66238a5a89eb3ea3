package com.sankuai.waimai.foundation.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public final class GsonHolder {

    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
