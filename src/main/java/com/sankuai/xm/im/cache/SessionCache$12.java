package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.bean.DBSession;

/**
 * Stores a conversation and tells the callback, if any.
 */
public final class SessionCache$12 implements Runnable {
    private final SessionCache cache;
    private final DBSession session;
    private final Callback<DBSession> callback;

    public SessionCache$12(SessionCache cache, DBSession session, Callback<DBSession> callback) {
        this.cache = cache;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean saved = cache.putSession(session);
        if (callback == null) {
            return;
        }
        if (saved) {
            callback.onSuccess(session);
        } else {
            callback.onFailure(10019, "save session failed");
        }
    }
}
