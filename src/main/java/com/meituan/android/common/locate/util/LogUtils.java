package com.meituan.android.common.locate.util;

import android.util.Log;

/**
 * The locate SDK's log: debug lines and caught errors go to logcat while logging is on.
 */
public final class LogUtils {

    private static final String TAG = "Locate";
    private static volatile boolean logEnabled = true;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void d(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Throwable throwable) {
        log(LogUtils.class, throwable);
    }

    public static void log(Class<?> from, Throwable throwable) {
        if (logEnabled) {
            Log.w(TAG, from.getSimpleName(), throwable);
        }
    }
}
