/*
 * Creates and migrates a database's tables through callbacks that the database layer invokes. On
 * create it builds all five group-related tables inside one transaction. On upgrade it adds only
 * what the older version lacked, stepping through versions in order. A downgrade changes nothing.
 */
package com.sankuai.xm.imui.controller.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.Database;
import com.sankuai.xm.base.db.DatabaseCallback;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;
import com.sankuai.xm.imui.controller.group.bean.GroupAnnouncement;
import com.sankuai.xm.imui.controller.group.bean.GroupListItem;
import com.sankuai.xm.imui.controller.group.bean.GroupMember;
import com.sankuai.xm.imui.controller.group.bean.GroupPermit;
import com.sankuai.xm.log.XMLogger;

public final class PersonalDbHelper implements DatabaseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Database db) {
        // When PatchProxy reports support, the call is handed to accessDispatch, and the table
        // creation below is skipped.
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "1e8e5379d41a9330f50f5d067e6a314c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "1e8e5379d41a9330f50f5d067e6a314c");
            return;
        }
        // All five tables are created between one begin and end, with success marked before the
        // transaction ends.
        db.beginTransaction();
        TinyOrm.getInstance().createTable(db, GroupMember.class);
        TinyOrm.getInstance().createTable(db, GroupAnnouncement.class);
        TinyOrm.getInstance().createTable(db, GroupPermit.class);
        TinyOrm.getInstance().createTable(db, GroupListItem.class);
        TinyOrm.getInstance().createTable(db, AtMeInfo.class);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public final void onDowngrade(Database db, int version, int oldVersion) {

    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "c56196ae10114f37f8630ae19eb34073", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "c56196ae10114f37f8630ae19eb34073");
            return;
        }
        XMLogger.info("PersonalSQLiteHelper", "PersonalSQLiteHelper::onUpgrade, oldVersion:" + oldVersion + ",newVersion:" + newVersion + " ,path:" + db.getPath());
        // Cases fall through so every later migration step runs as well
        switch (oldVersion) {
            // For example, oldVersion 1 creates GroupPermit, GroupListItem and AtMeInfo, then adds
            // the channel column. oldVersion 3 runs only the AtMeInfo and channel steps. Version 5
            // or higher matches no case, so nothing changes, and newVersion is only logged.
            case 1:
                TinyOrm.getInstance().createTable(db, GroupPermit.class);
                TinyOrm.getInstance().createTable(db, GroupListItem.class);
            case 2:
            case 3:
                TinyOrm.getInstance().createTable(db, AtMeInfo.class);
            case 4:
                // Version 4 already has every table, so it only gains the channel column, which
                // existing rows read as 0.
                db.execSQL("alter table group_list add COLUMN channel integer default 0");
                break;
        }
    }
}
