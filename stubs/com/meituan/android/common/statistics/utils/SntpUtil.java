// Stand-in for the maker's statistics SDK: whether event times are synchronised with a time server.
package com.meituan.android.common.statistics.utils;

public final class SntpUtil {

    private static volatile boolean timeSynchronized;

    private SntpUtil() {
    }

    public static void setTimeSynchronized(boolean synced) {
        timeSynchronized = synced;
    }

    public static boolean isTimeSynchronized() {
        return timeSynchronized;
    }
}
