package com.sankuai.waimai.trafficlimiter.log;

import android.util.Log;

/**
 * The traffic limiter's log, on the Android log.
 */
public final class Logger {

    private static final String TAG = "TrafficLimiter";

    private Logger() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
