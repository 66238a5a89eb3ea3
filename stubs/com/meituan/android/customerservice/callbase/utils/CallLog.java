// Stand-in for the maker's customer service call SDK (not served): log lines of the call SDK.
package com.meituan.android.customerservice.callbase.utils;

import android.util.Log;

public final class CallLog {
    public static void debug(Class<?> caller, String message) {
        Log.d(caller.getSimpleName(), message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
