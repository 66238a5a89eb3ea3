package com.sankuai.xm.im.cache;

import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.SessionId;

/**
 * The unread counts of conversations, kept with the stored conversations.
 */
public final class UnreadManager {
    public static final class InstanceHolder {
        public static final UnreadManager INSTANCE = new UnreadManager();
    }

    /**
     * Sets the count (replace) or adds to it, and answers the new count; 0 when the conversation
     * is not stored.
     */
    public final int updateUnread(SessionId sessionId, int count, boolean replace) {
        SessionCache cache = DBProxy.getInstance().sessionCache;
        synchronized (cache.executor.dbLock) {
            DBSession session = cache.getSession(sessionId.getKey());
            if (session == null) {
                return 0;
            }
            int unread = Math.max(0, replace ? count : session.getUnRead() + count);
            session.setUnRead(unread);
            cache.executor.execute(new SessionCache$12(cache, session, null), true, null);
            return unread;
        }
    }

    public final void clearUnread(SessionId sessionId) {
        updateUnread(sessionId, 0, true);
    }
}
