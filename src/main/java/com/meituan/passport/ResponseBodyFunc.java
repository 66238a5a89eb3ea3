package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Shared, stateless mapper that turns each item into whether it is an error, by isOnError().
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
        // The item must be an rx.Notification, or the cast throws before isOnError() is called.
        return ((Notification) o).isOnError();
    }
}
