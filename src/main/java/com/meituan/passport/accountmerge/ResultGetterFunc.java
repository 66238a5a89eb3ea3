/*
 * Shared stateless Func1 that pulls the carried value out of an rx Notification; the static
 * instance is created once at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResultGetterFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    private static final ResultGetterFunc instance = new ResultGetterFunc();


    @Override
    public Object call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "2bdaa4c114d4d8f3c0c275b4d5b3e80b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "2bdaa4c114d4d8f3c0c275b4d5b3e80b");
        }
        // getValue is null for error and completion notifications, and also for an onNext that
        // carried null.
        return ((Notification) result).getValue();
    }

    public static Func1 getInstance() {
        return instance;
    }
}
