/*
 * Serves as a Func1 that hands a YodaResult to the static LoginService.checkResult and returns its
 * result. A single instance, created when the class loads, is shared through getInstance.
 */
package com.meituan.passport.service;

import rx.functions.Func1;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaResultChecker implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds no per-call state, so one instance can serve every caller.
     */
    private static final YodaResultChecker INSTANCE = new YodaResultChecker();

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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08027762e204b85bf1bb29ade0703301", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08027762e204b85bf1bb29ade0703301");
        }
        // Hands off to LoginService.checkResult. An argument that is not a YodaResult throws
        // ClassCastException.
        return LoginService.checkResult((YodaResult) obj);
    }
}
