package com.meituan.android.common.dfingerprint.utils.log;

import android.util.Log;

/**
 * Error log of the fingerprint library.
 */
public final class DFPLog {

    private DFPLog() {
    }

    public static void error(Throwable th) {
        Log.w("DFP", String.valueOf(th), th);
    }
}
