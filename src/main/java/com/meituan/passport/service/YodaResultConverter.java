/*
 * Serves as a Func1 that hands a YodaResult to the static LoginService.convertResult and returns
 * its result. A single instance, created when the class loads, is shared through getInstance.
 */
package com.meituan.passport.service;

import rx.functions.Func1;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaResultConverter implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds no per-call state, so one instance can serve every caller.
     */
    private static final YodaResultConverter INSTANCE = new YodaResultConverter();

    /**
     * Always returns the same instance; callers never build their own.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override // Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f63abf37618cb915b53e36b608c545ba", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f63abf37618cb915b53e36b608c545ba");
        }
        // Hands off to LoginService.convertResult. An argument that is not a YodaResult throws
        // ClassCastException.
        return LoginService.convertResult((YodaResult) obj);
    }
}
