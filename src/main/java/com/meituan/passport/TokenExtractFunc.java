/*
 * Shared, stateless Func1 that maps each Result to its getToken() value, so a stream of responses
 * becomes a stream of tokens.
 */
package com.meituan.passport;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class TokenExtractFunc implements Func1 {
    private static final TokenExtractFunc INSTANCE = new TokenExtractFunc();
    public static ChangeQuickRedirect changeRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40e95a3c1d3a96d0a03ac2f99a3e3baa", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40e95a3c1d3a96d0a03ac2f99a3e3baa");
        }
        // A non-Result item fails the cast, and a null item throws NullPointerException; in either
        // case the exception is raised inside the map function and reaches the chain as an error.
        return ((Result) o).getToken();
    }
}
