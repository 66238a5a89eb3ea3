/*
 * Caches a list of messages when canInsertList accepts it, passing false to cacheMessage for every
 * element whatever its category, and then sets holder.value to true. When the list is rejected,
 * nothing is cached and the holder is left unchanged.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.List;

public final class InsertListTask implements Runnable {
    public final DBMessageCache cache;
    public final List messages;
    public final ResultHolder holder;

    public InsertListTask(final DBMessageCache cache, final List messages, final ResultHolder holder) {
        this.cache = cache;
        this.messages = messages;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e982ac8c0d77a4844518b06fc11879f2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e982ac8c0d77a4844518b06fc11879f2");
            return;
        }
        if (cache.canInsertList(messages)) {
            // Each element must be a DBMessage; a failed cast stops the loop, and the elements
            // before it stay cached.
            for (Object object : messages) {
                DBMessage msg = (DBMessage) object;
                cache.cacheMessage(msg, false);
            }
            holder.value = true;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
