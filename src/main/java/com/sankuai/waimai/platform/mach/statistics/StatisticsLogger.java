package com.sankuai.waimai.platform.mach.statistics;

import com.sankuai.waimai.mach.log.MachLog;

/**
 * Statistics lines of the Mach template module (downloads of templates and the like), written to
 * Mach's log under their tag.
 */
public final class StatisticsLogger {

    private StatisticsLogger() {
    }

    public static void log(String tag, String msg) {
        MachLog.i(tag, msg);
    }
}
