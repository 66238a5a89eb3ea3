/*
 * Deletes every at_me_info row whose uuid column equals the captured string, using the dao's
 * personal database connection when run() executes.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AtMeInfoDao$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AtMeInfoDao dao;
    public final String uuid;

    public AtMeInfoDao$2(AtMeInfoDao atMeInfoDao, String str) {
        this.dao = atMeInfoDao;
        this.uuid = str;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AtMeInfoDao$2.changeQuickRedirect;
        // A registered patch handles the call through accessDispatch, and the delete is then
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3594b52632fc1256f5567b30689c6ee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3594b52632fc1256f5567b30689c6ee");
            return;
        }
        // The uuid is bound to the ? placeholder rather than spliced into the where clause.
        this.dao.personalDb.getConnection().delete("at_me_info", "uuid=?", new String[]{this.uuid});
    }
}
