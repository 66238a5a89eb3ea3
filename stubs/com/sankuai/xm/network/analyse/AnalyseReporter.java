// Stand-in for the maker's chat SDK (not served): reports failed HTTP attempts to the SDK log.
package com.sankuai.xm.network.analyse;

import com.sankuai.xm.network.NetLog;

public final class AnalyseReporter {
    public static final class Holder {
        public static final AnalyseReporter INSTANCE = new AnalyseReporter();
    }

    public final void report(AnalyseInfo info) {
        if (info != null && info.exceptionName != null) {
            NetLog.info("AnalyseReporter %s: %s, net %d", info.exceptionName, info.exceptionMessage, info.networkType);
        }
    }
}
