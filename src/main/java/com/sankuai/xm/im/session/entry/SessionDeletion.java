package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.session.SessionId;

/**
 * A removed conversation; timestamp is when its messages were cleared up to, 0 or less for all.
 */
public final class SessionDeletion {
    public final SessionId sessionId;
    public final long timestamp;

    public SessionDeletion(SessionId sessionId, long timestamp) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }
}
