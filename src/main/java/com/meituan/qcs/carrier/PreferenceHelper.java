package com.meituan.qcs.carrier;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The carrier's own small settings, kept in the app's preferences.
 */
public final class PreferenceHelper {
    private static final String NAME = "qcs_carrier";

    private PreferenceHelper() {
    }

    private static SharedPreferences preferences() {
        return CarrierUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
