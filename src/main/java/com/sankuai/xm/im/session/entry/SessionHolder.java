/*
 * Mutable pair of a session id and an integer count, with no behavior.
 */
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.session.SessionId;

public final class SessionHolder {
    public int count;
    public SessionId sessionId;
}
