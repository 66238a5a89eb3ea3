package com.dianping.nvnetwork.util;

import android.util.Log;

/**
 * The push tunnel's log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String message) {
        Log.i("sharkpush", message);
    }
}
