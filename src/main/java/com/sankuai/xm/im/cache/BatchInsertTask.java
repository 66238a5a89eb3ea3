/*
 * Runs one batch insert against a DBMessageCache: when canInsertBatch accepts the list, every
 * element is cast to DBMessage and passed to cacheMessage, then holder.value is set to true. The
 * flag given to cacheMessage is true only for categories 1 and 5 and false for all others. A
 * rejected list caches nothing.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.List;

public final class BatchInsertTask implements Runnable {
    public final DBMessageCache cache;
    public final List messages;
    public final int category;
    public final ResultHolder holder;

    public BatchInsertTask(final DBMessageCache cache, final List messages, final int category, final ResultHolder holder) {
        this.cache = cache;
        this.messages = messages;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a15e035cb400aadbb87c1f56ba902b89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a15e035cb400aadbb87c1f56ba902b89");
            return;
        }
        // On rejection holder.value keeps whatever the caller stored there beforehand.
        if (cache.canInsertBatch(messages)) {
            if (category == 1 ||
                    category == 5) {
                // Each element must be a DBMessage; a bad element throws ClassCastException
                // partway through, and the elements before it stay cached.
                for (Object object : messages) {
                    DBMessage msg = (DBMessage) object;
                    cache.cacheMessage(msg, true);
                }
            } else {
                for (Object object : messages) {
                    DBMessage msg = (DBMessage) object;
                    cache.cacheMessage(msg, false);
                }
            }
            holder.value = true;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
