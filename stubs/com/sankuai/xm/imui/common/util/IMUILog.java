// Stand-in for the maker's chat SDK (not served): log lines of the chat screens.
package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.log.LogManager;

public final class IMUILog {
    public static void d(String format, Object... args) {
        LogManager.getInstance().debug("IMUI", format, args);
    }

    public static void debug(String format, Object... args) {
        d(format, args);
    }

    public static void info(String format, Object... args) {
        LogManager.getInstance().info("IMUI", format, args);
    }
}
