package com.meituan.android.neohybrid.report;

import com.meituan.android.neohybrid.NeoHybrid;

/** Reports a command's result code to the host's monitor, through the hybrid provider. */
public final class NeoCatReporter {

    private NeoCatReporter() {
    }

    public static void report(String command, int code) {
        NeoHybrid.getHybridProvider().report(0L, command, 0, 0, code, 0, 0, 0, null);
    }
}
