package com.sankuai.xm.im.utils;

import com.sankuai.xm.log.LogManager;

/**
 * Log lines of the chat core; the short and long names log at the same level.
 */
public final class IMLog {
    private static final String TAG = "IMLog";

    public static void d(String format, Object... args) {
        LogManager.getInstance().debug(TAG, format, args);
    }

    public static void debug(String format, Object... args) {
        d(format, args);
    }

    public static void info(String format, Object... args) {
        LogManager.getInstance().info(TAG, format, args);
    }

    public static void warn(String format, Object... args) {
        LogManager.getInstance().warn(TAG, format, args);
    }

    public static void e(String format, Object... args) {
        LogManager.getInstance().error(TAG, format, args);
    }

    public static void error(String format, Object... args) {
        e(format, args);
    }

    public static void error(Throwable t, String format, Object... args) {
        LogManager.getInstance().error(TAG, t, format, args);
    }
}
