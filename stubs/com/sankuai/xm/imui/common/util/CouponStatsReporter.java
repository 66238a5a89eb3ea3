// Stand-in for the maker's chat SDK (not served): log lines of the passport module of the chat screens.
package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.log.LogManager;

public final class CouponStatsReporter {
    public static void info(String format, Object... args) {
        LogManager.getInstance().info("IMUI", format, args);
    }

    public static void warn(String message) {
        LogManager.getInstance().warn("IMUI", message);
    }
}
