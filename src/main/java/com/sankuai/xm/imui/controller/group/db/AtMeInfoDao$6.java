/*
 * Deletes at_me_info rows older than a captured age in milliseconds, measured against the clock
 * when run() executes rather than when the task is built.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AtMeInfoDao$6 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long age;
    public final AtMeInfoDao dao;

    public AtMeInfoDao$6(AtMeInfoDao atMeInfoDao, long j) {
        this.dao = atMeInfoDao;
        this.age = j;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AtMeInfoDao$6.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d32b503d54946879e7ab1a5b20c4567", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d32b503d54946879e7ab1a5b20c4567");
            return;
        }
        // Rows with time_stamp at or below now minus age are removed. For example, now 1,000,000
        // and age 400,000 give a cutoff of 600,000, so a row stamped 600,000 goes and one stamped
        // 600,001 stays.
        this.dao.personalDb.getConnection().delete("at_me_info", "time_stamp<=?", new String[]{String.valueOf(System.currentTimeMillis() - this.age)});
    }
}
