/*
 * Finds a message by its sts within one session. It first scans the cached SessionCache for that
 * session key while holding cache.lock. Only when nothing matches does it fall back to
 * cache.findOrLoadBySts. Either the cached hit or the fallback's return value ends up in
 * holder.value.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.Map;

public final class FindMessageByStsTask implements Runnable {
    public final DBMessageCache cache;
    public final SessionId sessionId;
    public final long sts;
    public final ResultHolder holder;

    public FindMessageByStsTask(final DBMessageCache cache, final SessionId sessionId, final long sts, final ResultHolder holder) {
        this.cache = cache;
        this.sessionId = sessionId;
        this.sts = sts;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Hotfix patch redirect
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fad64d189cf87c8d1a35601f558299b5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fad64d189cf87c8d1a35601f558299b5");
            return;
        }
        // Other tasks clear and edit sessionMap under this lock; the fallback call runs after the
        // lock has been released.
        synchronized (cache.lock) {
            DBMessageCache.SessionCache sessionCache = cache.sessionMap.get(sessionId.getKey());
            if (sessionCache != null) {
                for (Map.Entry<String, DBMessage> entry : sessionCache.messages.entrySet()) {
                    if (entry.getValue().getSts() == sts) {
                        holder.value = entry.getValue();
                        // The first entry whose sts matches wins, and returning here skips the
                        // fallback entirely.
                        return;
                    }
                }
            }
        }

        // Reached when the session has no cache entry or none of its cached messages carries this
        // sts.
        holder.value = cache.findOrLoadBySts(sessionId, sts);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
