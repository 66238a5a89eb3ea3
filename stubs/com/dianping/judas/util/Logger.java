// Stand-in for the maker's tracking library (not served): its log.
package com.dianping.judas.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        Log.d("judas", message);
    }

    public static void error(String message) {
        Log.e("judas", message);
    }
}
