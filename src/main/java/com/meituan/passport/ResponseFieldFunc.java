package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Shared, stateless mapper that takes the value of each item, by getValue().
 */
public final class ResponseFieldFunc implements Func1 {
    private static final ResponseFieldFunc INSTANCE = new ResponseFieldFunc();
    public static ChangeQuickRedirect changeRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b39c09cc7d6296907a4da3f86515e6c7", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b39c09cc7d6296907a4da3f86515e6c7");
        }
        // A null item throws NullPointerException on this call.
        return ((Notification) o).getValue();
    }
}
