/*
 * Func1 that maps a session String to the Observable from the held UserCenter's
 * apiService.refeshToken, sending the current user's token with that session. A second PatchProxy
 * gate on UserCenter.changeRedirect lets a replacement on the center supply that Observable
 * instead.
 */
package com.meituan.passport;

import rx.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class RefreshTokenFunc implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final UserCenter userCenter;

    public RefreshTokenFunc(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9668013c7e55b9b5bc7d9db00f23e99", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9668013c7e55b9b5bc7d9db00f23e99");
        }
        UserCenter center = this.userCenter;
        String session = (String) o;
        Object[] refreshArgs = {session};
        ChangeQuickRedirect refreshRedirect = UserCenter.changeRedirect;
        if (PatchProxy.isSupport(refreshArgs, center, refreshRedirect, false, "b5425554f3c3d4935c134a2a715cc9f2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(refreshArgs, center, refreshRedirect, false, "b5425554f3c3d4935c134a2a715cc9f2");
        }
        // center.user must be non-null here, because its token is read directly; with no user this
        // throws NullPointerException, which the rx chain reports as an error.
        return center.apiService.refeshToken(center.user.token, session);
    }
}
