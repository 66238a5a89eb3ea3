package com.meituan.android.neohybrid.report;

import android.util.Log;

import com.meituan.android.neohybrid.NeoHybrid;

import java.util.Map;

/** Reports an exception of the hybrid pages under its scene, to the log and the host's monitor. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void reportException(Exception e, String scene, Map<String, Object> extra) {
        Log.w("NeoHybrid", scene + (extra == null ? "" : " " + extra), e);
        try {
            NeoHybrid.getHybridProvider().report(0L, "neohybrid_exception", 0, 0, -9753, 0, 0, 0,
                    scene + ":" + e.getMessage());
        } catch (RuntimeException noProvider) {
            Log.w("NeoHybrid", "no hybrid provider to report to");
        }
    }
}
