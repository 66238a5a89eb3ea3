package com.dianping.oppopush;

import android.util.Log;

/**
 * Log of the OPPO push channel.
 */
public final class PushLog {

    private static final String TAG = "OPPOPush";

    private PushLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
