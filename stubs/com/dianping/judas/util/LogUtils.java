// Stand-in for the maker's tracking library: its log.
package com.dianping.judas.util;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String message) {
        Logger.debug(message);
    }
}
