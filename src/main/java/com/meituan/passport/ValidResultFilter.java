/*
 * Func1 predicate over materialized Notifications, shared as a single instance, that returns a
 * Boolean for each notification it is given.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Notification;
import rx.functions.Func1;

public final class ValidResultFilter implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ValidResultFilter INSTANCE = new ValidResultFilter();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7fd5a85840b8143de2b27822dcd39729", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7fd5a85840b8143de2b27822dcd39729");
        }
        // In RxJava 1, hasValue() is false for an OnNext that carries null. So OnNext("abc") gives
        // true, OnNext(null) and OnCompleted give false, and OnError gives true.
        Notification stringMessage = (Notification) o;
        Object[] filterArgs = {stringMessage};
        ChangeQuickRedirect repositoryRedirect = UserLockManager.changeRedirect;
        if (PatchProxy.isSupport(filterArgs, null, repositoryRedirect, true, "5342e1d81aa516a0cb8f5f036646ae66", 4611686018427387904L)) {
            // On the patch path, the patch's Boolean is returned directly.
            return (Boolean) PatchProxy.accessDispatch(filterArgs, null, repositoryRedirect, true, "5342e1d81aa516a0cb8f5f036646ae66");
        }
        // A notification passes when hasValue() or isOnError() is true; every other one is dropped.
        return stringMessage.hasValue() || stringMessage.isOnError();
    }
}
