/*
 * Loads the stored sessions for a set of keys and merges the given sessions with them through
 * SessionManager.mergeSessions, as a Runnable. The Set and List fields are raw types, and the loop
 * assumes the cache returns DBSession items.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionManager$16 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    public final Set val$keys;
    public final List val$sessions;

    public SessionManager$16(SessionManager sessionManager, Set set, List list) {
        this.this$0 = sessionManager;
        this.val$keys = set;
        this.val$sessions = list;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SessionManager$16.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72f47e53433c2184851d6ef747f92325", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72f47e53433c2184851d6ef747f92325");
            return;
        }
        List<DBSession> dbSessions = DBProxy.getInstance().sessionCache.getSessions(this.val$keys);
        // Each stored session is mapped by its key, and a later duplicate key overwrites an
        // earlier one. A null or empty result still leaves an empty map, so mergeSessions always
        // receives a non-null map.
        Map<String, DBSession> dbSessionMap = new HashMap();
        if (!(dbSessions == null || dbSessions.isEmpty())) {
            for (DBSession item : dbSessions) {
                dbSessionMap.put(item.getKey(), item);
            }
        }
        SessionManager.mergeSessions(this.this$0, this.val$sessions, dbSessionMap);
    }
}
