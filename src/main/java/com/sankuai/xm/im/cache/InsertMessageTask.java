/*
 * Builds a message row whose class is chosen by category, sets only its msgUuid and category, and
 * inserts it through TinyOrm on the cache's connection. Categories 1, 2, 3 and 5 select
 * PersonalDBMessage, GroupDBMessage, PubDBMessage and KFDBMessage. Any other value, 4 included,
 * falls through to a plain DBMessage. Whatever insert returns is stored in holder.value without
 * any check.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.GroupDBMessage;
import com.sankuai.xm.im.cache.bean.KFDBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;
import com.sankuai.xm.im.cache.bean.PubDBMessage;

public final class InsertMessageTask implements Runnable {

    public final DBMessageCache cache;
    public final int category;
    public final String msgUuid;
    public final ResultHolder holder;

    public InsertMessageTask(DBMessageCache cache, int category, String msgUuid, ResultHolder holder) {
        this.cache = cache;
        this.category = category;
        this.msgUuid = msgUuid;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "991c39d20a792d025bf08dd1c9059fec", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "991c39d20a792d025bf08dd1c9059fec");
            return;
        }
        DBMessage dbMessage;
        // For example, category 3 builds a PubDBMessage, while category 7 reaches the default
        // branch and builds a plain DBMessage.
        switch (category) {
            case 2: {
                dbMessage = new GroupDBMessage();
                break;
            }
            case 3: {
                dbMessage = new PubDBMessage();
                break;
            }
            case 1: {
                dbMessage = new PersonalDBMessage();
                break;
            }
            case 5: {
                dbMessage = new KFDBMessage();
                break;
            }
            default: {
                dbMessage = new DBMessage();
            }
        }
        dbMessage.setMsgUuid(msgUuid);
        // The category is set after construction, so the row always carries the number that was
        // passed in, 7 included in the default case.
        dbMessage.setCategory(category);

        DBConnection conn = cache.dbHelper.getConnection();
        // Only msgUuid and category are set before this insert; every other field keeps the value
        // the constructor gave it.
        holder.value = TinyOrm.getInstance().insert(conn, dbMessage);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
