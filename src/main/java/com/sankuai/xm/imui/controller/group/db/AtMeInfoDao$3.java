/*
 * Deletes all at_me_info rows belonging to one group. The group id is captured at construction,
 * and the delete runs on the dao's personal database connection in run().
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AtMeInfoDao$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AtMeInfoDao dao;
    public final long gid;

    public AtMeInfoDao$3(AtMeInfoDao atMeInfoDao, long j) {
        this.dao = atMeInfoDao;
        this.gid = j;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AtMeInfoDao$3.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9f2cc0f541752c0dc2a6be844678273", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9f2cc0f541752c0dc2a6be844678273");
            return;
        }
        // The long id is turned into its decimal string for the selection argument, e.g. 1024
        // becomes "1024" bound to gid=?.
        this.dao.personalDb.getConnection().delete("at_me_info", "gid=?", new String[]{String.valueOf(this.gid)});
    }
}
