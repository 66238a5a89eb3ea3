/*
 * Callback that clears the captured session through its SessionManager on either outcome. The
 * Integer given to onSuccess and the code and reason given to onFailure are never read.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;

public final class SessionManager$15 implements Callback2<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SessionManager this$0;
    /**
     * Session to clear, fixed at construction.
     */
    public final SessionId val$sessionId;

    public SessionManager$15(SessionManager sessionManager, SessionId sessionId) {
        this.this$0 = sessionManager;
        this.val$sessionId = sessionId;
    }

    @Override
    public final void onSuccess(Integer clearMsgId) {
        Object[] objArr = new Object[]{clearMsgId};
        ChangeQuickRedirect changeQuickRedirect = SessionManager$15.changeQuickRedirect;
        // A patch redirect that accepts the call replaces the clear.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94dd87a11ae07c98673c8a052153bc0b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94dd87a11ae07c98673c8a052153bc0b");
        } else {
            this.this$0.clearSession(this.val$sessionId);
        }
    }

    @Override
    public final void onFailure(int code, String reason) {
        Object[] objArr = new Object[]{Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect = SessionManager$15.changeQuickRedirect;
        // Failure takes the same path as success, so a failed callback still clears the local
        // session; callers cannot rely on failure to keep it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43dfd4ff918ec09ca00991552c0f4985", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43dfd4ff918ec09ca00991552c0f4985");
        } else {
            this.this$0.clearSession(this.val$sessionId);
        }
    }
}
