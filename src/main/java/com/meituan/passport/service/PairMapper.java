/*
 * Serves as a Func2 that forwards its two arguments, cast to String, into LoginService.login and
 * returns that call's result. Instances come only from the static create, which can itself be
 * taken over by a PatchProxy patch.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds a LoginService so that two string arguments can be sent on to its login call.
 */
public final class PairMapper implements Func2 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginService service;

    /**
     * Private, so create is the only way to get an instance.
     */
    private PairMapper(LoginService loginApi) {
        this.service = loginApi;
    }

    /**
     * Returns a new PairMapper for the given service, or whatever Func2 a registered patch
     * returns.
     */
    public static Func2 create(LoginService loginApi) {
        Object[] objArr = {loginApi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f867749f8033c76105419825f5f1c17e", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f867749f8033c76105419825f5f1c17e");
        }
        return new PairMapper(loginApi);
    }

    @Override // Func2
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ae6a4295767404fbaf4e7c9f7cf7537", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ae6a4295767404fbaf4e7c9f7cf7537");
        }
        // Arguments are passed in their given order; a non-String value throws ClassCastException.
        return this.service.login((String) obj, (String) obj2);
    }
}
