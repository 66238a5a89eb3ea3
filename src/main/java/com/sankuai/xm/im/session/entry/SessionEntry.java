package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;

/**
 * A conversation as the app sees it: its latest message, unread count and flag.
 */
public class SessionEntry {
    public IMMessage message;
    public int unreadCount;
    public int flag;
    /**
     * Set for an entry that names a conversation without a message, such as a removed one.
     */
    public SessionId sessionId;

    public SessionId getSessionId() {
        return sessionId != null || message == null ? sessionId : SessionId.fromMessage(message);
    }

    public void copyFrom(SessionEntry session) {
        if (session != null) {
            message = session.message;
            unreadCount = session.unreadCount;
            flag = session.flag;
            sessionId = session.sessionId;
        }
    }
}
