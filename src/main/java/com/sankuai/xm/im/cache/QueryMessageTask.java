/*
 * Runs one lookup through cache.queryMessage. When the query reports success, the found message is
 * added to its in-memory session with addToSession and then published in the caller's holder. When
 * it fails, the caller's holder is not written.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.cache.bean.DBMessage;

public final class QueryMessageTask implements Runnable {
    public final DBMessageCache cache;
    public final String[] selectionArgs;
    public final DBMessage message;
    public final ResultHolder holder;

    public QueryMessageTask(final DBMessageCache cache, final String[] selectionArgs, final DBMessage message, final ResultHolder holder) {
        this.cache = cache;
        this.selectionArgs = selectionArgs;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "daa1ffd467b93329a34847301bb81be9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "daa1ffd467b93329a34847301bb81be9");
            return;
        }
        // A private holder receives the raw query result so the caller's holder is written only
        // after addToSession has run.
        ResultHolder<DBMessage> dbMsgHolder = new ResultHolder<>();
        // When CollectionUtils2.isEmpty reports the args empty, null is passed instead of the
        // array.
        String[] queryArgs = CollectionUtils2.isEmpty(selectionArgs) ? null : selectionArgs;
        if (cache.queryMessage(message, queryArgs, dbMsgHolder)) {
            DBMessage dbMessage = dbMsgHolder.value;
            cache.addToSession(dbMessage);
            holder.value = dbMessage;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
