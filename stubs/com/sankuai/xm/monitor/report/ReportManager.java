// Stand-in for the maker's chat SDK (not served): the periodic report of app state. It reports only once initialized,
// which nothing here does, since no report server can be had.
package com.sankuai.xm.monitor.report;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.HashMap;

public final class ReportManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ReportManager instance = new ReportManager();
    public volatile boolean initialized;
    public int idleTicks;
    public Reporter reporter;
    public ThreadPoolScheduler scheduler;
    public int lastState = -1;
    public long lastReportTime;
    public Context context;

    public static ReportManager getInstance() {
        return instance;
    }

    public static final class Reporter {
        public boolean pending;

        public final void report(Context context) {
            MonitorReporter.report("report_pending", new HashMap<String, Object>());
        }
    }

    public final void report() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("state", lastState);
        MonitorReporter.report("app_state", data);
    }
}
