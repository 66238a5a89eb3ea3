/*
 * Deletes every group_permit row for one group id from the personal database and reports the
 * outcome through the proxy's dispatch. The callback gets 0 after the delete returns, or 10019 if
 * it throws, and in that case the error is rethrown after the callback.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;

public final class DeleteGroupPermitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Callback2 callback;
    private GroupPermitDBProxy groupPermitDBProxy;
    private long gid;

    public DeleteGroupPermitTask(GroupPermitDBProxy groupPermitDBProxy, long gid, Callback2 callback) {
        this.groupPermitDBProxy = groupPermitDBProxy;
        this.gid = gid;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a78817702751876e53196ff6f8cac402", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a78817702751876e53196ff6f8cac402");
            return;
        }
        try {
            // The gid is bound as the where-clause argument as its decimal string, so 42 becomes
            // "42".
            this.groupPermitDBProxy.personalDBProxy.getDatabase().delete("group_permit", "gid=?", new String[]{String.valueOf(this.gid)});
        } catch (Throwable th) {
            // The callback is dispatched before rethrowing so the caller still learns of the
            // failure.
            this.groupPermitDBProxy.dispatch(this.callback, null, 10019, "addOrUpdate");
            throw th;
        }
        this.groupPermitDBProxy.dispatch(this.callback, null, 0, "addOrUpdate");
    }
}
