package com.dianping.huaweipush;

import android.util.Log;

/**
 * Log of the Huawei push channel.
 */
public final class HWPushLog {

    private static final String TAG = "HWPush";

    private HWPushLog() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
