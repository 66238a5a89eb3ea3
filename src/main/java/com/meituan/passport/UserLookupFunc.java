/*
 * Shared, stateless Func1 that maps each String item to the result of UserCenter.fromAccount, so
 * one instance can be reused in any chain that needs this lookup.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class UserLookupFunc implements Func1 {
    private static final UserLookupFunc INSTANCE = new UserLookupFunc();
    public static ChangeQuickRedirect changeRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc9907e89cc438d9552e8b99e3b8ba95", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc9907e89cc438d9552e8b99e3b8ba95");
        }
        // A non-String item fails the cast and errors the chain, while a null passes the cast and
        // reaches fromAccount unchanged.
        return UserCenter.fromAccount((String) o);
    }
}
