// Stand-in for the maker's customer service call SDK (not served): log lines of the customer service module.
package com.meituan.android.customerservice.utils;

import android.util.Log;

public final class LogUtils {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(Class<?> caller, String message) {
        Log.e(caller.getSimpleName(), message);
    }
}
