/*
 * Calls DBMessageCache.initTable once for each message table on a single connection, pairing each
 * table with a category number: msg_info with 1, grp_msg_info with 2, pub_msg_info with 3 and
 * kf_msg_info with 5. The same pairing drives table and class choices in the other tasks here.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;

public final class InitTablesTask implements Runnable {
    public final DBMessageCache cache;

    public InitTablesTask(DBMessageCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "84f11b6c69c5f8cc300eb160ed442aba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84f11b6c69c5f8cc300eb160ed442aba");
            return;
        }
        DBConnection conn = cache.dbHelper.getConnection();
        DBMessageCache.initTable(cache, conn, "msg_info", 1);
        DBMessageCache.initTable(cache, conn, "grp_msg_info", 2);
        DBMessageCache.initTable(cache, conn, "pub_msg_info", 3);
        DBMessageCache.initTable(cache, conn, "kf_msg_info", 5);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
