package com.meituan.crashreporter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meituan.crashreporter.net.CrashRetrofit;
import com.meituan.crashreporter.thread.SafeTask;
import com.meituan.crashreporter.thread.ThreadManager2;
import com.meituan.snare.CrashManager;
import com.meituan.snare.CrashReport;
import com.meituan.snare.CrashReporter;
import com.meituan.snare.HandlerEntry;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's crash reporter: it registers with the crash catcher (snare) under the app's config,
 * and posts each crash and each reported exception to the crash report server.
 */
public final class CrashReporterCore {

    public static volatile boolean debug;
    private static volatile ReporterConfig config;

    private CrashReporterCore() {
    }

    public static void init(Context context, ReporterConfig reporterConfig) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        ActionBarMenuPopup.getInstance().context = app;
        config = reporterConfig;
        HandlerEntry.Builder builder = new HandlerEntry.Builder(app, new CrashReporter() {
            @Override
            public void report(CrashReport crashReport) {
                post(buildReport(crashReport.stackTrace, 0, "crash", true, crashReport.guid));
            }
        });
        builder.name = reporterConfig.getReporterName();
        builder.strategy = reporterConfig.getSnareHandler();
        CrashManager.register2(builder.build());
    }

    /** Reports a caught exception of the given kind under a tag. */
    public static void reportException(Throwable throwable, int type, String tag, boolean isCrash) {
        if (config == null || throwable == null) {
            return;
        }
        post(buildReport(Log.getStackTraceString(throwable), type, tag, isCrash, null));
    }

    static String buildReport(String stackTrace, int type, String tag, boolean isCrash, String guid) {
        ReporterConfig c = config;
        JSONObject json = new JSONObject();
        try {
            json.put("reporter", c.getReporterName());
            json.put("reporterId", c.getReporterId());
            json.put("appName", c.getAppName());
            json.put("userId", c.getUserId());
            json.put("channel", c.getChannelName());
            json.put("customTag", c.getCustomTag());
            json.put("extra", c.getExtraInfo());
            json.put("os", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
            json.put("type", type);
            json.put("tag", tag);
            json.put("crash", isCrash);
            json.put("guid", guid);
            json.put("stack", stackTrace);
            json.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    static void post(final String report) {
        if (debug) {
            Log.d("CrashReporter", report);
        }
        SafeTask task = new SafeTask() {
            @Override
            public void doWork() {
                try {
                    CrashRetrofit.getInstance().postCrashData(RequestBodyBuilder.build(report.getBytes("UTF-8"), "application/json")).execute();
                } catch (java.io.IOException e) {
                    Log.w("CrashReporter", "report not sent", e);
                }
            }
        };
        ThreadManager2.getInstance().execute(task);
    }
}
