package com.meituan.android.pike.bean;

import android.util.Log;

/**
 * The long connection's log, to the Android log.
 */
public final class PikeLog {

    private PikeLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
