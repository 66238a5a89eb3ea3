package com.sankuai.meituan.location.collector.utils;

import android.util.Log;

/**
 * The location collector's log: one tag for all its messages.
 */
public final class LocationLog {
    private static final String TAG = "LocationCollector";

    private LocationLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    /** A throwable caught in the given class. */
    public static void logThrowable(Class<?> where, Throwable throwable) {
        Log.e(TAG, where.getSimpleName(), throwable);
    }

    public static void log(Class<?> where, Throwable throwable) {
        logThrowable(where, throwable);
    }
}
