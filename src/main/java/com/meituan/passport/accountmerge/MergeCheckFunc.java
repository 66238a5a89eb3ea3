/*
 * Shared stateless Func1 that casts its input to an rx Notification and returns
 * AccountMergeFragment.isNotPassportError for it; the single instance is created at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MergeCheckFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    public static Func1 getInstance() {
        return instance;
    }

    private static final MergeCheckFunc instance = new MergeCheckFunc();

    @Override
    public Object call(Object resultObservable) {
        if (PatchProxy.isSupport(new Object[]{resultObservable}, this, patchRedirect, false, "3677b9a48da7396ba7f51b50cc18a199", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{resultObservable}, this, patchRedirect, false, "3677b9a48da7396ba7f51b50cc18a199");
        }
        // Input that is not a Notification throws ClassCastException here, and a patch on
        // patchRedirect replaces this call.
        return AccountMergeFragment.isNotPassportError((Notification) resultObservable);
    }
}
