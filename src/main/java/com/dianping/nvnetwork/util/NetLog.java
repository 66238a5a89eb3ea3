package com.dianping.nvnetwork.util;

import android.util.Log;

/**
 * The tunnel's log.
 */
public final class NetLog {

    private NetLog() {
    }

    public static void log(String message) {
        Log.i("tunnel", message);
    }
}
