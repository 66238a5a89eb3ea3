package com.meituan.android.yoda.util;

import android.util.Log;

/**
 * The verification flow's debug log; it writes only while debug is on.
 */
public final class LogUtils {

    private static volatile boolean debug;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.d("yoda_" + tag, String.valueOf(message));
        }
    }
}
