/*
 * Deletes every row from the four message tables through the cache's connection, then empties the
 * in-memory sessionMap. The map is cleared under cache.lock, the monitor other tasks in this
 * package hold while reading or editing sessionMap.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;

public final class ClearAllMessagesTask implements Runnable {
    public final DBMessageCache cache;

    public ClearAllMessagesTask(DBMessageCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3913fca44dfc538bcc85ed201339a5a2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3913fca44dfc538bcc85ed201339a5a2");
            return;
        }
        DBConnection conn = cache.dbHelper.getConnection();
        // A null where clause and null args match all rows, so each table is emptied completely.
        conn.delete("grp_msg_info", null, null);
        conn.delete("msg_info", null, null);
        conn.delete("pub_msg_info", null, null);
        conn.delete("kf_msg_info", null, null);

        // The table deletes run first and outside the lock.
        synchronized (cache.lock) {
            cache.sessionMap.clear();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
