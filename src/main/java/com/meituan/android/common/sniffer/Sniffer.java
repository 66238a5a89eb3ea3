package com.meituan.android.common.sniffer;

import android.content.Context;

import com.meituan.android.common.sniffer.report.ReportTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports of things gone wrong in the app's businesses (smell): each becomes a sniffer log, sent
 * at once, on the sniffer's own thread.
 */
public final class Sniffer {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    static volatile Context context;
    static volatile IEnvGetter envGetter;
    static volatile boolean debug;

    private Sniffer() {
    }

    public static void init(Context c, IEnvGetter getter) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
        envGetter = getter;
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    /** Reports that something went wrong: business, module, kind, description and details. */
    public static void smell(String business, String module, String type, String describe, String log) {
        Map<String, String> exts = new HashMap<>();
        exts.put("log", log);
        EXECUTOR.execute(new ReportTask(true, System.currentTimeMillis(), business, null, module, type, describe,
                null, null, null, exts, 1L));
    }
}
