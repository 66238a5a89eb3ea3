/*
 * Shared, stateless Func1 that maps each String item to whether it is empty, using
 * TextUtils.isEmpty, so one instance can be reused in any rx chain.
 */
package com.meituan.passport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class EmptyStringPredicate implements Func1 {
    private static final EmptyStringPredicate INSTANCE = new EmptyStringPredicate();
    public static ChangeQuickRedirect changeRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "917410ebb0e6732c9df8da9a81c9ae45", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "917410ebb0e6732c9df8da9a81c9ae45");
        }
        // TextUtils.isEmpty is true for both null and "", so a null item yields true instead of
        // throwing; a non-String item fails the cast.
        return TextUtils.isEmpty((String) o);
    }
}
