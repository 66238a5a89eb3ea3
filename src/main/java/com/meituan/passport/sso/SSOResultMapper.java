/*
 * Stateless Func1 shared as one instance that maps an emitted List to a Boolean through
 * SSOLoginManager.isNotEmpty, so an empty list gives false and a list with items gives true.
 */
package com.meituan.passport.sso;

import rx.functions.Func1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SSOResultMapper implements Func1 {

    public static ChangeQuickRedirect changeRedirect;
    private static final SSOResultMapper INSTANCE = new SSOResultMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // The argument is cast to List, so any other type throws ClassCastException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2cf93b10c24008fb4594439a81ff0266", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2cf93b10c24008fb4594439a81ff0266") : SSOLoginManager.isNotEmpty((List) obj);
    }
}
