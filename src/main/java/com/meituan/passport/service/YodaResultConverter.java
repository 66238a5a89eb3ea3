package com.meituan.passport.service;

import com.meituan.passport.pojo.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaResultConverter implements rx.functions.e {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    private static final YodaResultConverter INSTANCE = new YodaResultConverter();

    public static rx.functions.e getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.e
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f63abf37618cb915b53e36b608c545ba", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f63abf37618cb915b53e36b608c545ba");
        }
        // Hands off to LoginApi.convertResult. An argument that is not a YodaResult throws
        // ClassCastException.
        return LoginApi.convertResult((YodaResult) obj);
    }
}
