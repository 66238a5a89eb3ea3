/*
 * Shared, stateless Func1 that converts each item into whatever UserCenter.fromResult builds from
 * it, so one singleton serves every chain that needs this conversion.
 */
package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResponseMapFunc implements Func1 {
    private static final ResponseMapFunc INSTANCE = new ResponseMapFunc();
    public static ChangeQuickRedirect changeRedirect;

    /**
     * This returns the same instance on every call; the class has no instance fields, so sharing
     * it across chains carries no state between them.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e8a53e9c4e82a476ab4257b3175d06c", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e8a53e9c4e82a476ab4257b3175d06c");
        }
        // Items must be rx.Notifications, or the cast throws before the conversion runs.
        return UserCenter.fromResult((Notification) o);
    }
}
