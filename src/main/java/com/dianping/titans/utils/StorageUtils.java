package com.dianping.titans.utils;

import android.content.Context;

/**
 * The web container's key-value storage, kept in the app's preferences; a missing key reads as
 * the empty string.
 */
public final class StorageUtils {

    private static final String NAME = "titans_storage";

    private StorageUtils() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
