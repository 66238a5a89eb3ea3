/*
 * Sets msgOppositeStatus to a new value for each listed msgId. It first updates the category's
 * table inside one transaction, then any cached copy in a SessionCache of the same category under
 * cache.lock. Cached copies are edited only after commit returns. The finally block ends the
 * transaction whenever a connection was obtained.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.List;
import java.util.Map;

public final class UpdateOppositeStatusTask implements Runnable {
    public final DBMessageCache cache;
    public final List msgIds;
    public final int oppositeStatus;
    public final int category;

    public UpdateOppositeStatusTask(DBMessageCache cache, List msgIds, int oppositeStatus, int category) {
        this.cache = cache;
        this.msgIds = msgIds;
        this.oppositeStatus = oppositeStatus;
        this.category = category;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2c9a85cdcebfd684692d5f11530213e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2c9a85cdcebfd684692d5f11530213e1");
            return;
        }
        DBConnection connection = null;
        try {
            connection = cache.dbHelper.getConnection();
            // Opening the transaction before the loop lets all per-id updates commit together.
            cache.dbHelper.beginTransaction(connection);

            // Each element must be a Long; any other type throws ClassCastException before commit,
            // and finally still ends the transaction.
            for (Object object : msgIds) {
                long msgId = (Long) object;
                String[] whereArgs = new String[] {Long.toString(msgId)};
                // A fresh ContentValues is built for each id and holds only msgOppositeStatus.
                ContentValues values = new ContentValues();
                values.put("msgOppositeStatus", oppositeStatus);
                // The msgId condition limits each update to the row with that id in the category's
                // table.
                connection.update(DBMessageCache.tableName(cache, category), values, "msgId=?", whereArgs);
            }
            cache.dbHelper.commit(connection);

            synchronized (cache.lock) {
                // For each id, sessions are scanned in key order until a match is found; haveRead
                // then stops the scan. If the same id appears in two cached sessions of this
                // category, only the first one found is updated.
                for (long msgId : (List<Long>) msgIds) {
                    boolean haveRead = false;
                    for (String sessionKey : cache.sessionMap.keySet()) {
                        DBMessageCache.SessionCache sessionCache = cache.sessionMap.get(sessionKey);
                        if (sessionCache == null) {
                            continue;
                        }

                        // Only sessions of the same category are searched, matching the single
                        // table that was updated above.
                        if (sessionCache.sessionId.category == category) {
                            for (Map.Entry<String, DBMessage> entry : sessionCache.messages.entrySet()) {
                                // Null message values are skipped. The inner break stops at the
                                // first message with this id in that session.
                                if (entry.getValue() != null && entry.getValue().getMsgId() == msgId) {
                                    entry.getValue().setMsgOppositeStatus(oppositeStatus);
                                    haveRead = true;
                                    break;
                                }
                            }
                        }

                        if (haveRead) {
                            break;
                        }
                    }
                }
            }
        } finally {
            // endTransaction runs on every path, after a successful commit and after an exception
            // alike.
            if (connection != null) {
                cache.dbHelper.endTransaction(connection);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
