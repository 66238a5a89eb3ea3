/*
 * Shared stateless Func1 that casts its input to PassportException and returns
 * AccountMergeFragment.isNotUnionConflict for it. The single instance from getInstance is
 * initialised at class load, so it is never null.
 */
package com.meituan.passport.accountmerge;

import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ExceptionMergeFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    public static Func1 getInstance() {
        return instance;
    }

    private static final ExceptionMergeFunc instance = new ExceptionMergeFunc();

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "a5f017a85b07a94ad22f181eb69e2c9f", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "a5f017a85b07a94ad22f181eb69e2c9f");
        }
        // Any other input type fails the cast with ClassCastException; a null input passes the
        // cast and is handed on as null.
        return AccountMergeFragment.isNotUnionConflict((PassportException) t);
    }
}
