/*
 * Reads up to limit rows from the table chosen for category whose channel and msgOppositeStatus
 * match, newest sts first. Each row is mapped to a PersonalDBMessage and the list is passed to
 * callback.onSuccess. A null cursor is reported through onFailure with code 10019 and an empty
 * message. The finally block closes any cursor that was opened, including on the early return.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;

import java.util.ArrayList;
import java.util.List;

public final class QueryOppositeStatusTask implements Runnable {
    public final DBMessageCache cache;
    public final short channel;
    public final int oppositeStatus;
    public final int category;
    public final int limit;
    public final Callback2 callback;

    public QueryOppositeStatusTask(DBMessageCache cache, short channel, int oppositeStatus, int category, int limit, Callback2 callback) {
        this.cache = cache;
        this.channel = channel;
        this.oppositeStatus = oppositeStatus;
        this.category = category;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cae1df3eae1ec78b7bf8304366e4e942", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cae1df3eae1ec78b7bf8304366e4e942");
            return;
        }
        List<DBMessage> messages = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnection conn = cache.dbHelper.getConnection();
            // The two values are bound as strings into the two placeholders, channel first and
            // then status.
            String[] selectionArgs = new String[] {String.valueOf(channel), String.valueOf(oppositeStatus)};
            // A null projection selects all columns. The limit is passed as text, so a limit of 20
            // returns at most 20 rows, highest sts first.
            cursor = conn.query(DBMessageCache.tableName(cache, category), null, "channel=? AND msgOppositeStatus=? ",
                    selectionArgs, null, null, "sts DESC", String.valueOf(limit));

            if (cursor == null) {
                callback.onFailure(10019, "");
                return;
            }

            while (cursor.moveToNext()) {
                // Rows are always mapped as PersonalDBMessage, whatever category selected the
                // table.
                DBMessage message = TinyOrm.getInstance().fromCursor(PersonalDBMessage.class, cursor);
                messages.add(message);
            }

            // When no rows match, onSuccess receives an empty list. The callback runs inside the
            // try, so the cursor stays open until it returns. An exception from getConnection or
            // query leaves run without calling either callback method.
            callback.onSuccess(messages);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
