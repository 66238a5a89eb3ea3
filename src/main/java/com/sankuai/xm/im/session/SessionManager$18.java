/*
 * Reads every stored session and passes them to an optional callback, after
 * SessionManager.convertSessions converts them with its flag set to true.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.List;

public final class SessionManager$18 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    public final Callback2 val$callback;

    public SessionManager$18(SessionManager sessionManager, Callback2 callback2) {
        this.this$0 = sessionManager;
        this.val$callback = callback2;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SessionManager$18.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ddbd616cd7707ef8245bcba73c43c6f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ddbd616cd7707ef8245bcba73c43c6f");
            return;
        }
        // All sessions are read even when no callback is given, because the null check comes after
        // the query.
        List<DBSession> dbSessions = DBProxy.getInstance().sessionCache.getAllSessions((DBConnection) null);
        // A null callback drops the result silently. The converted list goes straight to
        // onSuccess, which runs on the thread executing this Runnable, and there is no failure
        // path.
        if (this.val$callback != null) {
            this.val$callback.onSuccess(SessionManager.convertSessions(this.this$0, dbSessions, true));
        }
    }
}
