package com.dianping.nvnetwork.util;

import android.util.Log;

/**
 * The network library's log.
 */
public final class NVLog {

    private static final String TAG = "nvnetwork";

    private NVLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
