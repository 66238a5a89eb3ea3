package com.sankuai.waimai.store.base.log;

import android.util.Log;

/**
 * The store's error log: an exception goes with its stack trace, anything else as its text.
 */
public final class SmLogger {
    private static final String TAG = "supermarket";

    private SmLogger() {
    }

    public static void log(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, "", (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }
}
