package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

/**
 * The map SDK's log, under one tag.
 */
public final class MapLog {
    private static final String TAG = "mtmap";

    private MapLog() {
    }

    public static void print(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
