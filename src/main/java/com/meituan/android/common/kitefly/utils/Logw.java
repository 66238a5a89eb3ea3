package com.meituan.android.common.kitefly.utils;

import android.util.Log;

import com.meituan.android.common.kitefly.KiteFly;

/**
 * Debug log of the log library; written only in debug mode.
 */
public final class Logw {

    private Logw() {
    }

    public static void d(String tag, String message) {
        if (KiteFly.isDebug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
