/*
 * Rewrites msgStatus for messages whose fromUid matches, in all four message tables: rows at 3
 * become 4 and rows at 14 become 16. Each table gets the same two updates, in the same order. Only
 * database rows change; this task does not touch the in-memory session caches.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;

public final class UpdateMsgStatusTask implements Runnable {
    public final DBMessageCache cache;
    public final long fromUid;

    public UpdateMsgStatusTask(DBMessageCache cache, long fromUid) {
        this.cache = cache;
        this.fromUid = fromUid;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fcad2ccb6f6a7315ca6fbe99b9efc62e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fcad2ccb6f6a7315ca6fbe99b9efc62e");
            return;
        }
        DBConnection conn = cache.dbHelper.getConnection();
        ContentValues msgInfoSended = new ContentValues();
        // Each ContentValues holds only msgStatus, so no other column is changed.
        msgInfoSended.put("msgStatus", 4);

        ContentValues msgInfoRead = new ContentValues();
        msgInfoRead.put("msgStatus", 16);

        // All bound values are strings that fill the two placeholders of the where clause, in
        // order.
        String strUid = Long.toString(fromUid);
        String msgStatusSended = Integer.toString(3);
        String msgStatusRead = Integer.toString(14);

        // The uid is the same in both updates, so only messages from fromUid are touched.
        String whereClause = "fromUid=? AND msgStatus=?";
        String[] whereArgsSended = new String[] {strUid, msgStatusSended};
        String[] whereArgsRead = new String[] {strUid, msgStatusRead};

        // The two updates cannot chain into each other: a row moved from 3 to 4 does not match 14,
        // and a row moved to 16 does not match 3, so running the pair in either order gives the
        // same result.
        conn.update("msg_info", msgInfoSended, whereClause, whereArgsSended);
        conn.update("msg_info", msgInfoRead, whereClause, whereArgsRead);

        conn.update("grp_msg_info", msgInfoSended, whereClause, whereArgsSended);
        conn.update("grp_msg_info", msgInfoRead, whereClause, whereArgsRead);

        conn.update("pub_msg_info", msgInfoSended, whereClause, whereArgsSended);
        conn.update("pub_msg_info", msgInfoRead, whereClause, whereArgsRead);

        conn.update("kf_msg_info", msgInfoSended, whereClause, whereArgsSended);
        conn.update("kf_msg_info", msgInfoRead, whereClause, whereArgsRead);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
