/*
 * Wraps SimpleLoginService.login as an RxJava Func2 that passes its two call arguments through as
 * Strings, with no login type or scene attached.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class SimpleLoginFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SimpleLoginService loginService;

    public SimpleLoginFunc(SimpleLoginService service) {
        this.loginService = service;
    }

    @Override
    public Object call(Object code, Object requestCode) {
        Object[] objArr = new Object[]{code, requestCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "235acfc11fe55cca45643dce20d367c0", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "235acfc11fe55cca45643dce20d367c0");
        }
        // Reached only when PatchProxy has no redirect for this method. A non-null argument that
        // is not a String throws ClassCastException at the cast.
        return this.loginService.login((String) code, (String) requestCode);
    }
}
