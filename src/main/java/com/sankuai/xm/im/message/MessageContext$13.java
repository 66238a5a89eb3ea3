/*
 * Runnable that reads up to limit messages of one session from the database message cache, bounded
 * by a query time derived from startTime. It converts the rows with MessageContext.toIMMessages,
 * using a boundary from getQueryBoundary. Every outcome is delivered through onSuccess; onFailure
 * is never called here.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.LinkedList;
import java.util.List;

public final class MessageContext$13 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0代表无限制
     */
    public final long startTime;

    public final SessionId sessionId;

    public final int limit;

    public final Callback callback;

    public final MessageContext messageContext;

    public MessageContext$13(MessageContext messageContext, long startTime, SessionId sessionId, int limit, Callback callback) {
        this.messageContext = messageContext;
        this.startTime = startTime;
        this.sessionId = sessionId;
        this.limit = limit;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageContext$13.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e24f3acd1838cde8f7963aef2ac2bfa4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e24f3acd1838cde8f7963aef2ac2bfa4");
            return;
        }
        long queryTime = this.startTime;
        // Example: startTime 0 becomes Long.MAX_VALUE, so no row falls outside the time bound;
        // startTime 5000 stays 5000.
        if (queryTime == 0) {
            queryTime = Long.MAX_VALUE;
        }
        List<DBMessage> messages = DBProxy.getInstance().messageCache.queryMessages(this.sessionId, queryTime, this.limit);
        // A null or empty result returns a fresh empty LinkedList and skips computing the
        // boundary.
        if (messages == null || messages.isEmpty()) {
            this.callback.onSuccess(new LinkedList());
            return;
        }
        // The boundary comes from the same queryTime used for the query, not from the raw
        // startTime, so the 0 case uses Long.MAX_VALUE here too.
        long boundary = MessageContext.getQueryBoundary(this.messageContext, this.sessionId, queryTime);
        this.callback.onSuccess(MessageContext.toIMMessages(this.messageContext, messages, this.sessionId, boundary));
    }
}
