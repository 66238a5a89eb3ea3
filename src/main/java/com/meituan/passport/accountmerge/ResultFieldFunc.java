/*
 * Shared stateless Func1 that pulls the Throwable out of an rx Notification; the static instance
 * is created once at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResultFieldFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    private static final ResultFieldFunc instance = new ResultFieldFunc();


    @Override
    public Object call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "58d93043cfb4f3b9cb5f959d5c0b951d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "58d93043cfb4f3b9cb5f959d5c0b951d");
        }
        // getThrowable is null for onNext and onCompleted notifications, so callers get a non-null
        // result only for error notifications.
        return ((Notification) result).getThrowable();
    }

    public static Func1 getInstance() {
        return instance;
    }
}
