package com.sankuai.xm.login;

import com.sankuai.xm.log.LogManager;

/**
 * Log lines of the app state monitor.
 */
public final class LoginLogger {
    public static void log(String message) {
        LogManager.getInstance().info("LoginLogger", message);
    }
}
