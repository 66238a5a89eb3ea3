package com.sankuai.waimai.platform.capacity.log;

import android.util.Log;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * Writes business log records (built by a log config) to the app's log, each with its kind:
 * a plain record, a case, a success, a failure, an error or a detail.
 */
public final class LogReporter {

    private static final String TAG = "WmLog";

    private LogReporter() {
    }

    private static void write(String kind, BaseLogConfig log) {
        if (log == null || !log.enabled) {
            return;
        }
        if (log.module == null) {
            log.build();
        }
        Log.i(TAG, kind + " " + log);
    }

    public static void report(BaseLogConfig log) {
        write("report", log);
    }

    public static void log(BaseLogConfig log) {
        write("log", log);
    }

    public static void reportCase(BaseLogConfig log) {
        write("case", log);
    }

    public static void reportSuccess(BaseLogConfig log) {
        write("success", log);
    }

    public static void reportFailure(BaseLogConfig log) {
        write("failure", log);
    }

    public static void reportError(BaseLogConfig log) {
        write("error", log);
    }

    public static void reportDetail(BaseLogConfig log) {
        write("detail", log);
    }
}
