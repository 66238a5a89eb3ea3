/*
 * Holds a session's type, id and timestamp in three public mutable fields set by one constructor.
 * Through the static redirect, PatchProxy may take over construction instead.
 */
package com.sankuai.xm.imui.session.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SessionCursor {
    public static ChangeQuickRedirect redirect;
    public long sessionId;
    public int sessionType;
    public long timestamp;

    /**
     * Arguments come as type, id, timestamp, which differs from the field declaration order.
     */
    public SessionCursor(int sessionType, long sessionId, long timestamp) {
        Object[] objArr = {Integer.valueOf(sessionType), new Long(sessionId), new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If PatchProxy accepts the call, the dispatched code runs and returns early, so none of
        // the three fields is assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23d222ae59c4be4164bd7fe75ebcf174", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23d222ae59c4be4164bd7fe75ebcf174");
            return;
        }
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }
}
