package com.sankuai.waimai.mach.log;

import android.util.Log;

/**
 * Mach's log: tagged lines to the Android log.
 */
public final class MachLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String... msgs) {
        Log.e(tag, String.join(" ", msgs));
    }

    /**
     * The message is a format string when arguments are given.
     */
    public static void logError(String tag, String msg, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
