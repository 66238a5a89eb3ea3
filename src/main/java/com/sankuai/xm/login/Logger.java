package com.sankuai.xm.login;

import com.sankuai.xm.log.LogManager;

/**
 * Log lines of the login and connection modules.
 */
public final class Logger {
    public static void log(String message) {
        LogManager.getInstance().info("login", message);
    }

    public static void logFormat(String format, Object... args) {
        LogManager.getInstance().info("login", format, args);
    }

    public static void logError(Throwable e, String message) {
        LogManager.getInstance().error("login", e, message);
    }

    public static void info(String format, Object... args) {
        LogManager.getInstance().info("login", format, args);
    }

    public static void debug(String format, Object... args) {
        LogManager.getInstance().debug("login", format, args);
    }

    public static void warn(String format, Object... args) {
        LogManager.getInstance().warn("login", format, args);
    }

    public static void error(String format, Object... args) {
        LogManager.getInstance().error("login", format, args);
    }

    public static void error(Throwable e, String format, Object... args) {
        LogManager.getInstance().error("login", e, format, args);
    }
}
