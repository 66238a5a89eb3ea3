/*
 * Runs the manager's startup work in a fixed order. It first re-submits all pending logs, then
 * registers a receiver that re-submits them whenever connectivity returns. The manager's context
 * must already be set, because registration uses it.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogManagerStartTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    public final LogManager manager;

    public LogManagerStartTask(LogManager logManager) {
        this.manager = logManager;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "177a53ee71e387ead00652e0e64e8390", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "177a53ee71e387ead00652e0e64e8390");
            return;
        }
        LogManager.sendAll(this.manager);
        LogManager.registerConnectivityReceiver(this.manager, LogManager.getContext(this.manager));
    }
}
