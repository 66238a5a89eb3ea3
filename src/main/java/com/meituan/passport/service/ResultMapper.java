/*
 * Func1 that maps an Integer code to the result of LoginPresenter.confirmWithCode for the
 * presenter given at construction.
 */
package com.meituan.passport.service;

import rx.functions.Func1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter delegate;
    public ResultMapper(LoginPresenter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object call(Object code) {
        Object[] objArr = {code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4746dc9b3576f126e5ca609c796bf68b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4746dc9b3576f126e5ca609c796bf68b");
        }
        // The argument must be an Integer or null, since any other type throws ClassCastException
        // here.
        return delegate.confirmWithCode((Integer) code);
    }
}
