package com.sankuai.waimai.foundation.utils.log;

import android.util.Log;

/**
 * The app's log: a message under a tag (with arguments appended), or an exception. Callers use
 * several names for each level; the names of a level write the same.
 */
public class LogUtils2 {

    private static final String TAG = "waimai";

    protected LogUtils2() {
    }

    private static String join(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        StringBuilder text = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        return text.toString();
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, join(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void log(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void logException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void e(Throwable t) {
        error(TAG, t);
    }

    public static void error(Throwable t) {
        e(t);
    }

    public static void exception(Throwable t) {
        e(t);
    }

    public static void log(Throwable t) {
        e(t);
    }

    public static void logError(Throwable t) {
        e(t);
    }

    public static void logException(Throwable t) {
        e(t);
    }

    public static void logThrowable(Throwable t) {
        e(t);
    }

    public static void printException(Throwable t) {
        e(t);
    }

    public static void printStackTrace(Throwable t) {
        e(t);
    }

    public static void reportException(Throwable t) {
        e(t);
    }
}
