package com.meituan.metrics.util;

import android.util.Log;

import com.meituan.metrics.Metrics;

/**
 * Debug log of the metrics module; written only while {@link Metrics#debug} is on.
 */
public final class LogUtil {

    private static final String TAG = "metrics";

    private LogUtil() {
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (Metrics.debug) {
            Log.d(tag, message);
        }
    }
}
