/*
 * Adapts LoginPresenter.bindMobileWithCode to an RxJava Func2. The code is fixed at construction,
 * and each call passes it along with the two call arguments, cast to String, as country code and
 * mobile number.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPairFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter delegate;
    private final Integer code;
    public BindPairFunction(LoginPresenter delegate, Integer code) {
        this.delegate = delegate;
        this.code = code;
    }

    @Override
    public final Object call(Object countryCode, Object mobile) {
        Object[] objArr = {countryCode, mobile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch replaces the body, and its result is returned as is.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c48406fab73a2349b19f0220f58ea7b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c48406fab73a2349b19f0220f58ea7b");
        }
        // A non-String argument fails here with ClassCastException before the presenter is
        // reached.
        return delegate.bindMobileWithCode(code, (String) countryCode, (String) mobile);
    }
}
