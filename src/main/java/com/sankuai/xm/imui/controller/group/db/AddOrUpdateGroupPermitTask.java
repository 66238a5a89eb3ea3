/*
 * Writes a batch of group permits into the personal database inside one transaction, then reports
 * the outcome to the callback through the proxy's dispatch. The proxy supplies both the connection
 * and the call that ends the transaction, so the same proxy serves the whole run.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.imui.controller.group.bean.GroupPermit;
import com.sankuai.xm.monitor.statistics.StatisticsReporter;

import java.util.List;

public final class AddOrUpdateGroupPermitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Callback2 callback;
    private GroupPermitDBProxy groupPermitDBProxy;
    private List<GroupPermit> permits;

    public AddOrUpdateGroupPermitTask(GroupPermitDBProxy groupPermitDBProxy, List<GroupPermit> list, Callback2 callback) {
        this.groupPermitDBProxy = groupPermitDBProxy;
        this.permits = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and no
        // write or callback happens here.
        if (PatchProxy.isSupport(args, this, redirect, false, "b7af4c87d96aaedea7301ed192fa67e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b7af4c87d96aaedea7301ed192fa67e5");
            return;
        }
        DBConnection db = this.groupPermitDBProxy.personalDBProxy.getDatabase();
        int result = 0;
        try {
            // Exceptions are caught inside, so the transaction is still ended and the callback
            // gets 10019. Anything else reaches the outer catch, which also ends the transaction
            // and reports 10019 before rethrowing.
            try {
                db.beginTransaction();
                // Each permit is inserted or replaced. An empty list writes nothing and reports 0,
                // and a null list throws here and reports 10019.
                for (GroupPermit groupPermit : this.permits) {
                    TinyOrm.getInstance().insertOrReplace(db, groupPermit);
                }
                // This is reached only if every insert succeeded, so a batch that fails partway is
                // never marked successful.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                StatisticsReporter.reportException("imui", "GPermitDBProxy::addOrUpdate", e);
                result = 10019;
            }
        } catch (Throwable th) {
            this.groupPermitDBProxy.personalDBProxy.endTransaction(db);
            this.groupPermitDBProxy.dispatch(this.callback, null, 10019, "addOrUpdate");
            throw th;
        }
        this.groupPermitDBProxy.personalDBProxy.endTransaction(db);
        this.groupPermitDBProxy.dispatch(this.callback, null, result, "addOrUpdate");
    }
}
