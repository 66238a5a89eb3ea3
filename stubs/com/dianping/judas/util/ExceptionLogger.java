// Stand-in for the maker's tracking library: logs a caught exception.
package com.dianping.judas.util;

import android.util.Log;

public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Log.w("judas", "caught", e);
    }
}
