// Stand-in for the maker's chat SDK (not served): the network quality monitor; reports go to the SDK log.
package com.sankuai.xm.monitor.cat;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.extend.DataReporter;
import com.sankuai.xm.log.LogManager;

public final class CatMonitor implements DataReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long timeout;
    public short appId;

    public static final class Holder {
        public static final CatMonitor INSTANCE = new CatMonitor();
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void init(Context context, short appId, CrashReporter reporter) {
        this.appId = appId;
    }

    @Override
    public final void report(CatReport report) {
        LogManager.getInstance().debug("cat", "report %s", report);
    }
}
