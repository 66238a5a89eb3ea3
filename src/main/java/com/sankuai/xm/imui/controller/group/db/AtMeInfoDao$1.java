/*
 * Persists one AtMeInfo record as a Runnable. The record and the owning AtMeInfoDao are captured
 * at construction, and run() writes the record through TinyOrm on the dao's personal database
 * connection.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;

public final class AtMeInfoDao$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AtMeInfoDao dao;
    public final AtMeInfo info;

    public AtMeInfoDao$1(AtMeInfoDao atMeInfoDao, AtMeInfo atMeInfo) {
        this.dao = atMeInfoDao;
        this.info = atMeInfo;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AtMeInfoDao$1.changeQuickRedirect;
        // When PatchProxy reports a redirect for this call, the call goes to accessDispatch and
        // the save below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a9e8504d72cb4ab9f9dcd73ac53998d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a9e8504d72cb4ab9f9dcd73ac53998d");
            return;
        }
        DBConnection connection = this.dao.personalDb.getConnection();
        TinyOrm tinyOrm = TinyOrm.getInstance();
        tinyOrm.save(connection, this.info);
    }
}
