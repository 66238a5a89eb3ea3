/*
 * Removes one message from the cache when canRemove allows it, and reports the outcome through the
 * callback. On success notifySuccess receives the message; otherwise notifyError receives a fixed
 * failure text. Each run that passes the PatchProxy check sends exactly one of the two.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.im.cache.bean.DBMessage;

public final class DeleteMessageTask implements Runnable {
    public final DBMessageCache cache;
    public final DBMessage message;
    public final Callback2 callback;

    public DeleteMessageTask(final DBMessageCache cache, final DBMessage message, final Callback2 callback) {
        this.cache = cache;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e0356d16a6eca9ec8cefd426c643e24b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e0356d16a6eca9ec8cefd426c643e24b");
            return;
        }
        if (cache.canRemove(message)) {
            // removeFromCache runs before notifySuccess, so by the time the callback fires the
            // message is already gone from the cache.
            cache.removeFromCache(message);
            cache.notifySuccess(callback, message);
        } else {
            cache.notifyError(callback, "删除消息失败");
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
