package com.meituan.android.legwork.utils;

import android.util.Log;

/**
 * The errand module's log, under its "legwork" tag prefix. Every form writes one line; a
 * throwable is added with its stack trace.
 */
public final class LogUtils3 {
    private static final String PREFIX = "legwork-";

    private LogUtils3() {
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                builder.append(builder.length() == 0 ? "" : " ").append(part);
            }
        }
        return builder.toString();
    }

    public static void log(String tag, String message) {
        Log.i(PREFIX + tag, String.valueOf(message));
    }

    public static void log(String tag, String message, int value) {
        Log.i(PREFIX + tag, message + " " + value);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.i(PREFIX + tag, String.valueOf(message), throwable);
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }

    public static void i(String tag, String message) {
        log(tag, message);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void logEvent(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(PREFIX + tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(PREFIX + tag, String.valueOf(message), throwable);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(PREFIX + tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(PREFIX + tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(PREFIX + tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message, String detail, Throwable throwable) {
        Log.e(PREFIX + tag, join(message, detail), throwable);
    }

    public static void error(String tag, String... parts) {
        Log.e(PREFIX + tag, join(parts));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        error(tag, throwable);
    }
}
