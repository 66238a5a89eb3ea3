/*
 * Shared stateless Func1 that casts its input to an rx Notification and returns its hasValue
 * result as a Boolean; the instance is created at class load.
 */
package com.meituan.passport.accountmerge;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResultCallFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    public static Func1 getInstance() {
        return instance;
    }

    private static final ResultCallFunc instance = new ResultCallFunc();

    @Override
    public Object call(Object checkResult) {
        if (PatchProxy.isSupport(new Object[]{checkResult}, this, patchRedirect, false, "b78b4cc66b5b156665361f63c8c08d47", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{checkResult}, this, patchRedirect, false, "b78b4cc66b5b156665361f63c8c08d47");
        }
        // hasValue is true only for an onNext notification carrying a non-null value; error and
        // completion notifications give false.
        return ((Notification) checkResult).hasValue();
    }
}
