// Stand-in for the maker's customer service call SDK (not served): log lines of the call screens.
package com.meituan.android.customerservice.kit.utils;

import android.util.Log;

public final class Logger {
    public static void log(Class<?> caller, String message) {
        Log.i(caller.getSimpleName(), message);
    }
}
