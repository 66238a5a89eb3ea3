// Stand-in for the maker's chat SDK (not served): log lines of the network module.
package com.sankuai.xm.network;

import com.sankuai.xm.log.LogManager;

public final class NetLog {
    public static void debug(String format, Object... args) {
        LogManager.getInstance().debug("network", format, args);
    }

    public static void info(String format, Object... args) {
        LogManager.getInstance().info("network", format, args);
    }

    public static void error(String format, Object... args) {
        LogManager.getInstance().error("network", format, args);
    }
}
