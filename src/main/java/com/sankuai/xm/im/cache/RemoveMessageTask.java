/*
 * Removes one message from the cache when canRemove allows it and sets holder.value to that same
 * message object. When removal is refused, nothing changes and the holder keeps its previous
 * value.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;

public final class RemoveMessageTask implements Runnable {
    public final DBMessageCache cache;
    public final DBMessage message;
    public final ResultHolder holder;

    public RemoveMessageTask(final DBMessageCache cache, final DBMessage dbMessage, final ResultHolder holder) {
        this.cache = cache;
        this.message = dbMessage;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd3802364ea9cc79be31891df1dd9d7a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cd3802364ea9cc79be31891df1dd9d7a");
            return;
        }
        // A caller that sets holder.value to null beforehand sees a non-null value only after a
        // removal has happened.
        if (cache.canRemove(message)) {
            cache.removeFromCache(message);
            holder.value = message;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
