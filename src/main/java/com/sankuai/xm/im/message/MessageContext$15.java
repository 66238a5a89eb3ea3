/*
 * Callback adapter that turns the database result of a message status change into a Boolean for
 * the caller's callback. On success it first notifies listeners through
 * MessageContext.notifyStatusModified and then answers TRUE. On failure it logs the code and text
 * and answers FALSE, also through onSuccess, so the wrapped callback never receives onFailure. The
 * wrapped callback may be null on both paths.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.utils.IMLog;

public final class MessageContext$15 implements Callback<DBMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Callback callback;
    public final MessageContext messageContext;

    public MessageContext$15(MessageContext messageContext, Callback callback) {
        this.messageContext = messageContext;
        this.callback = callback;
    }

    @Override // com.sankuai.xm.base.callback.Callback
    public final void onSuccess(DBMessage dBMessage) {
        DBMessage dBMessage2 = dBMessage;
        Object[] objArr = {dBMessage2};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$15.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1362b8a3beea55b217bbd567e24bd7c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1362b8a3beea55b217bbd567e24bd7c5");
            return;
        }
        // Listeners are notified even when no caller callback was given, and before the caller is
        // told.
        MessageContext.notifyStatusModified(this.messageContext, dBMessage2);
        if (this.callback != null) {
            this.callback.onSuccess(Boolean.TRUE);
        }
    }

    @Override // com.sankuai.xm.base.callback.Callback
    public final void onFailure(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = MessageContext$15.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf479c58c5f2768ea92ef87a3b7dfb10", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf479c58c5f2768ea92ef87a3b7dfb10");
            return;
        }
        // The failure code and text are only logged; they are not passed on to the caller.
        IMLog.d("MessageProcessor::modifyMessageStatus, code = " + i + ",message = " + str);
        if (this.callback != null) {
            // Failure reaches the caller as onSuccess(FALSE), not as onFailure.
            this.callback.onSuccess(Boolean.FALSE);
        }
    }
}
