package com.meituan.android.legwork.utils;

/**
 * Older name of the errand module's log; each form writes through {@link LogUtils3}.
 */
public final class LogUtils2 {
    private LogUtils2() {
    }

    public static void log(String tag, Object message) {
        LogUtils3.log(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        LogUtils3.error(tag, message);
    }
}
