// Stand-in for the maker's chat SDK (not served): the monitoring switch.
package com.sankuai.xm.monitor;

public final class MonitorConfig {
    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
