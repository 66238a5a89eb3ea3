package com.meituan.metrics.util;

import android.os.SystemClock;

/**
 * Times for performance records: milliseconds since boot, unaffected by clock changes.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
