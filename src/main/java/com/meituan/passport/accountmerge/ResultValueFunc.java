/*
 * Shared stateless Func1 that pulls the Throwable out of an rx Notification; the static instance
 * is created once at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResultValueFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    private static final ResultValueFunc instance = new ResultValueFunc();


    @Override
    public Object call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "81f7508100cc7773bfc16a6e1495dba7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "81f7508100cc7773bfc16a6e1495dba7");
        }
        // getThrowable is null for onNext and onCompleted notifications, so only an error
        // notification yields a non-null result.
        return ((Notification) result).getThrowable();
    }

    public static Func1 getInstance() {
        return instance;
    }
}
