/*
 * Runnable that loads one message by category and uuid from the database message cache, passing
 * true as the query's third argument. It hands the message to the callback converted to an
 * IMMessage.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.utils.MessageUtils;

public final class MessageContext$12 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int category;

    public final String msgUuid;

    /**
     * Raw type; it receives either an IMMessage or null.
     */
    public final Callback callback;

    public final MessageContext messageContext;

    public MessageContext$12(MessageContext messageContext, int category, String msgUuid, Callback callback) {
        this.messageContext = messageContext;
        this.category = category;
        this.msgUuid = msgUuid;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageContext$12.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5e3f8c3bb103b0484d2393010aa3d35", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5e3f8c3bb103b0484d2393010aa3d35");
            return;
        }
        DBMessage dbMessage = DBProxy.getInstance().messageCache.queryMessage(this.category, this.msgUuid, true);
        // A missing row is delivered as onSuccess(null), never as onFailure, so callers must check
        // for a null result.
        this.callback.onSuccess(dbMessage == null ? null : MessageUtils.dbMessageToIMMessage(dbMessage));
    }
}
