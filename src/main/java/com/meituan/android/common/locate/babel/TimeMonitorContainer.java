package com.meituan.android.common.locate.babel;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's time monitors by name ("locator_startup_init", "locator_startup_locate", ...).
 */
public final class TimeMonitorContainer {

    private static final TimeMonitorContainer INSTANCE = new TimeMonitorContainer();

    private final Map<String, TimeMonitor> monitors = new ConcurrentHashMap<>();

    public static TimeMonitorContainer getInstance() {
        return INSTANCE;
    }

    public TimeMonitor getTimeMonitor(String name) {
        TimeMonitor monitor = monitors.get(name);
        if (monitor == null) {
            monitors.putIfAbsent(name, new TimeMonitor(name));
            monitor = monitors.get(name);
        }
        return monitor;
    }

    /** Logs the monitor's stage times and starts it afresh. */
    public void print(String name) {
        TimeMonitor monitor = monitors.get(name);
        if (monitor != null) {
            LogUtils.d(monitor.dump());
        }
    }
}
