package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Shared, stateless mapper that unwraps each item by calling b() on it.
 */
public final class ResponseBodyFunc implements Func1 {
    private static final ResponseBodyFunc INSTANCE = new ResponseBodyFunc();
    public static ChangeQuickRedirect changeRedirect;

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "519d9715db786b7840758b28bf29d48d", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "519d9715db786b7840758b28bf29d48d");
        }
        // The item must be of type rx.c, or the cast throws before b() is called.
        return ((Notification) o).isOnError();
    }
}
