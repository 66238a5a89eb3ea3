package com.meituan.passport.exception.monitor;

import android.app.Activity;
import android.util.Log;

import com.meituan.passport.exception.PassportException;

/** Logs the errors the passport pages run into, each with the page it happened on. */
public final class CrashMonitor {
    private static final CrashMonitor INSTANCE = new CrashMonitor();
    private volatile String page = "";

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    /** Notes the page shown now; the reports that follow name it. */
    public static void install(Activity activity) {
        INSTANCE.page = activity.getClass().getSimpleName();
    }

    public void report(PassportException exception) {
        report(0, exception);
    }

    public void report(int scene, PassportException exception) {
        Log.w("passport", page + " " + scene + " " + exception.code + " " + exception.getMessage());
    }
}
