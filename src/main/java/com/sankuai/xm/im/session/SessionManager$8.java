/*
 * Fetches the most recently stored session, converts it to a session entry and reports it to the
 * captured callback.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.utils.MessageUtils;

public final class SessionManager$8 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    /**
     * The callback is invoked once per run unless a patch redirect takes over; a null callback
     * would throw here.
     */
    public final Callback2 val$callback;

    public SessionManager$8(SessionManager sessionManager, Callback2 callback2) {
        this.this$0 = sessionManager;
        this.val$callback = callback2;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SessionManager$8.changeQuickRedirect;
        // An accepting patch redirect replaces the lookup, and the callback is not called here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cc598e83aa513fd859dd2730c583d6a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cc598e83aa513fd859dd2730c583d6a");
            return;
        }
        // No stored session yields onSuccess(null) rather than onFailure, so callers must handle a
        // null entry.
        DBSession dbSession = DBProxy.getInstance().sessionCache.getLatestSession();
        if (dbSession == null) {
            this.val$callback.onSuccess(null);
            return;
        }
        this.val$callback.onSuccess(MessageUtils.dbSessionToSession(dbSession));
    }
}
