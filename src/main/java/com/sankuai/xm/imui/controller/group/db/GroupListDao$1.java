/*
 * Deletes every group_list row for one group id, captured together with the owning GroupListDao.
 * run() fetches a connection from that dao's personalDb at execution time.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GroupListDao$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GroupListDao dao;
    public final long gid;

    public GroupListDao$1(GroupListDao groupListDao, long j) {
        this.dao = groupListDao;
        this.gid = j;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GroupListDao$1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02b87a2934f2d6debd751f5c8461da50", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02b87a2934f2d6debd751f5c8461da50");
            return;
        }
        // The id is converted to its decimal string to bind to gid=?, e.g. 7 binds as "7".
        this.dao.personalDb.getConnection().delete("group_list", "gid=?", new String[]{String.valueOf(this.gid)});
    }
}
