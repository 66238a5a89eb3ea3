/*
 * Action1 run with a session String that records the current account for SSO if needed and then
 * signals a user change on the held UserCenter. It inlines two UserCenter steps, each gated on
 * UserCenter.changeRedirect. The first gate receives the string and can replace everything after
 * it. The second gate receives no arguments and can replace the SSO write and the signal.
 */
package com.meituan.passport;

import com.meituan.passport.sso.SsoTokenStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SessionCheckAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final UserCenter userCenter;

    public SessionCheckAction(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ff0c0dea0435860c2abd3084f9bc00f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ff0c0dea0435860c2abd3084f9bc00f");
            return;
        }
        UserCenter center = this.userCenter;
        Object[] sessionArgs = {(String) o};
        ChangeQuickRedirect sessionRedirect = UserCenter.changeRedirect;
        if (PatchProxy.isSupport(sessionArgs, center, sessionRedirect, false, "e2f5c53230ab2ce7be0872daf5430743", 4611686018427387904L)) {
            PatchProxy.accessDispatch(sessionArgs, center, sessionRedirect, false, "e2f5c53230ab2ce7be0872daf5430743");
            return;
        }
        Object[] syncArgs = new Object[0];
        ChangeQuickRedirect syncRedirect = UserCenter.changeRedirect;
        if (PatchProxy.isSupport(syncArgs, center, syncRedirect, false, "e3f90b3cdb3030475ce0ea6634b65e6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(syncArgs, center, syncRedirect, false, "e3f90b3cdb3030475ce0ea6634b65e6d");
            return;
        }
        // Store the current account for SSO when nothing is stored yet
        if (SsoTokenStore.getUserId(center.context) == 0L && SsoTokenStore.getToken(center.context) == null) {
            SsoTokenStore.saveToken(center.context, center.user.token, center.user.id);
        }
        // The update signal fires whether or not an SSO entry was written.
        center.userUpdateSubject.onNext(null);
    }
}
