// Stand-in for the maker's chat SDK (not served): timing of chat core operations, reported through MonitorTimer.
package com.sankuai.xm.im;

import com.sankuai.xm.monitor.MonitorTimer;

import java.util.HashMap;

public final class IMStatistics {
    public static void report(String action, long time, int code, short channel) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("action", action);
        data.put("time", time);
        data.put("code", code);
        data.put("channel", channel);
        MonitorTimer.report("im_statistics", data);
    }
}
