/*
 * Shared stateless Func1 that casts its input to an rx Notification and returns
 * AccountMergeFragment.isPassportError for it; the single instance is created at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class AccountMergeFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    public static Func1 getInstance() {
        return instance;
    }

    private static final AccountMergeFunc instance = new AccountMergeFunc();

    @Override
    public Object call(Object exceptionObservable) {
        if (PatchProxy.isSupport(new Object[]{exceptionObservable}, this, patchRedirect, false, "a18edfb0e0c8a290f052f7bc09c538c5", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{exceptionObservable}, this, patchRedirect, false, "a18edfb0e0c8a290f052f7bc09c538c5");
        }
        // Input that is not a Notification throws ClassCastException here, and a patch on
        // patchRedirect replaces this call.
        return AccountMergeFragment.isPassportError((Notification) exceptionObservable);
    }
}
