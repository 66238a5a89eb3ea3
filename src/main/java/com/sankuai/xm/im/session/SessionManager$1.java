/*
 * Turns a loaded list of stored sessions into session entries and passes them to the owning
 * SessionManager as a change notification; failures are ignored. notifySessionsChanged runs on
 * whichever thread delivers the result.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager$1 implements Callback2<List<DBSession>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;

    public SessionManager$1(SessionManager sessionManager) {
        this.this$0 = sessionManager;
    }

    @Override
    public final void onSuccess(List<DBSession> result) {
        Object[] objArr = new Object[]{result};
        ChangeQuickRedirect changeQuickRedirect = SessionManager$1.changeQuickRedirect;
        // When a patch redirect accepts this call, the patch runs instead of the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ebc4574d2585a65d818504d4b5f37f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ebc4574d2585a65d818504d4b5f37f4");
        } else if (result != null && !result.isEmpty()) {
            // A null or empty result produces no notification, so listeners never get an empty
            // change list from here.
            List<SessionEntry> sessions = new ArrayList();
            for (DBSession dbSession : result) {
                sessions.add(MessageUtils.dbSessionToSession(dbSession));
            }
            this.this$0.notifySessionsChanged(sessions);
        }
    }

    @Override
    public final void onFailure(int code, String reason) {
    }
}
