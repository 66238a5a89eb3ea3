package com.sankuai.shangou.stone.util.log;

import android.util.Log;

/**
 * Store log helpers over android.util.Log. Formatted messages use String.format.
 */
public final class LogUtil2 {
    private static final String TAG = "SGLog";

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag(tag), format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void logDebug(String tag, Object... args) {
        StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                builder.append(arg);
            }
        }
        Log.d(tag(tag), builder.toString());
    }

    public static void logFormat(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag(tag), format(message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag(tag), format(message, args));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }

    public static void error(Throwable throwable) {
        e(throwable);
    }

    public static void log(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void log(Throwable throwable) {
        e(throwable);
    }

    public static void logError(Throwable throwable) {
        e(throwable);
    }

    public static void logException(Throwable throwable) {
        e(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        e(throwable);
    }

    public static void printStackTrace(Throwable throwable) {
        e(throwable);
    }
}
