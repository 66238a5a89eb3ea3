// Stand-in for the maker's chat SDK (not served): exception reports; written to the SDK log.
package com.sankuai.xm.monitor.statistics;

import com.sankuai.xm.log.LogManager;

public final class StatisticsReporter {
    public static void reportException(String module, String where, Throwable e) {
        LogManager.getInstance().error(module, e, where);
    }
}
