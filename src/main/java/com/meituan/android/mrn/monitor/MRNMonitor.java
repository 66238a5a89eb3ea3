package com.meituan.android.mrn.monitor;

import android.util.Log;

import com.dianping.codelog.CodeLog;

/**
 * Log and error reports of the React Native container: logs go to the Android log, errors also to
 * the code log.
 */
public final class MRNMonitor {

    private static final String TAG = "MRN";

    private MRNMonitor() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String title, Throwable throwable) {
        reportError(title, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable, Object... args) {
        Log.w(tag, String.valueOf(throwable), throwable);
    }

    public static void reportError(String title, Throwable throwable) {
        Log.e(TAG, title, throwable);
        CodeLog.report(MRNMonitor.class, title, Log.getStackTraceString(throwable));
    }

    public static void reportException(String title, Throwable throwable) {
        reportError(title, throwable);
    }

    public static void reportThrowable(String title, Throwable throwable) {
        reportError(title, throwable);
    }
}
