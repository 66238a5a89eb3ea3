// Stand-in for the maker's chat SDK (not served): the timing monitor: marks named steps after a start and reports
// each step's time since the start through MonitorReporter.
package com.sankuai.xm.monitor;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public final class MonitorTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String appKey = "";
    private static long startTime;
    private static long timeout;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static synchronized void start(long limit) {
        startTime = SystemClock.elapsedRealtime();
        timeout = limit;
    }

    public static synchronized void mark(String step) {
        if (!MonitorConfig.isEnabled() || startTime == 0) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("step", step);
        data.put("time", SystemClock.elapsedRealtime() - startTime);
        data.put("timeout", timeout);
        report("timer", data);
    }

    public static void report(String event, Map<String, Object> data) {
        if (!MonitorConfig.isEnabled()) {
            return;
        }
        HashMap<String, Object> values = new HashMap<>(data);
        values.put("appkey", appKey);
        MonitorReporter.report(event, values);
    }
}
