package com.meituan.android.common.horn;

import android.util.Log;

/** Horn's debug log: written only while Horn's debug switch is on. */
public final class Logw {

    private Logw() {
    }

    public static void d(String tag, String message) {
        if (Horn.isDebug()) {
            Log.d(tag, message);
        }
    }
}
