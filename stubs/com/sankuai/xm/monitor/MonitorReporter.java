// Stand-in for the maker's chat SDK (not served): its monitoring reporter. No monitoring server can
// be had, so events are written to the SDK log.
package com.sankuai.xm.monitor;

import android.content.Context;

import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.log.LogManager;

import java.util.Map;

public final class MonitorReporter implements CrashReporter {
    private static final MonitorReporter instance = new MonitorReporter();
    public short appId;
    public String env;

    public static MonitorReporter getInstance() {
        return instance;
    }

    public static void init(Context context, short appId, CrashReporter hostReporter, String env) {
        instance.appId = appId;
        instance.env = env;
    }

    public static void report(String event, Map<String, Object> data) {
        instance.logEvent(event, data);
    }

    @Override
    public final void logEvent(String event, Map<String, Object> data) {
        LogManager.getInstance().debug("monitor", "%s %s", event, data);
    }
}
