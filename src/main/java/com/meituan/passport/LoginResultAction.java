/*
 * Action1 that reacts to a login-result Notification by signalling the held UserCenter's
 * user-update listeners. After its own PatchProxy gate, a second gate on UserCenter.changeRedirect
 * lets a replacement on the center handle the notification. Without that replacement, the
 * notification's contents are never read.
 */
package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginResultAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final UserCenter userCenter;

    public LoginResultAction(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b46f28909bb12cbe81596fa3a72c42f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b46f28909bb12cbe81596fa3a72c42f");
            return;
        }
        UserCenter center = this.userCenter;
        Object[] loginArgs = {(Notification) o};
        ChangeQuickRedirect loginRedirect = UserCenter.changeRedirect;
        if (PatchProxy.isSupport(loginArgs, center, loginRedirect, false, "8c6d7dd618c30aa2a8ad0593131184b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(loginArgs, center, loginRedirect, false, "8c6d7dd618c30aa2a8ad0593131184b2");
            return;
        }
        // onNext(null) is a bare change signal. Listeners must not expect a value, and it fires
        // whether the Notification held a value or an error.
        center.userUpdateSubject.onNext(null);
    }
}
