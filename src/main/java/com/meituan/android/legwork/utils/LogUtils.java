package com.meituan.android.legwork.utils;

/**
 * Older name of the errand module's log; each form writes through {@link LogUtils3}.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String message) {
        LogUtils3.debug(tag, message);
    }

    public static void debug(String tag, Object message) {
        LogUtils3.debug(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        LogUtils3.warn(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtils3.error(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtils3.error(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        LogUtils3.error(tag, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        LogUtils3.error(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        LogUtils3.error(tag, message);
    }

    public static void log(String tag, String message) {
        LogUtils3.log(tag, message);
    }
}
