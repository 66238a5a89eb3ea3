/*
 * Adapts LoginPresenter.bindMobile to RxJava's two-argument Func2, so that RxUtils.execute can
 * pass in a pair of strings and get back the bind-mobile login observable. Unless PatchProxy
 * diverts the call, both arguments go on in their given order.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPairMapper implements Func2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose request supplies the mobile number for the bind call.
     */
    private final LoginPresenter presenter;

    public LoginPairMapper(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override // Func2
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "772206080aae8302bff632fb4166726e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "772206080aae8302bff632fb4166726e");
        }
        // Both arguments are cast to String, so a value of any other type throws
        // ClassCastException here.
        return this.presenter.bindMobile((String) obj, (String) obj2);
    }
}
