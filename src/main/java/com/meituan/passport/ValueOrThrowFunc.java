/*
 * Func1 that unwraps a materialized Notification into its String value, or rethrows its error so
 * that the surrounding stream fails. Every notification that ValidResultFilter lets through falls
 * into one of those two cases. A value notification is returned, and an error notification is
 * thrown.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Notification;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public final class ValueOrThrowFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ValueOrThrowFunc INSTANCE = new ValueOrThrowFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22e23cb421e86590b514242b3c8e10bc", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22e23cb421e86590b514242b3c8e10bc");
        }
        // The argument must be a Notification, and the value inside it must be a String or the
        // final cast fails.
        Notification stringMessage = (Notification) o;
        Object[] valueArgs = {stringMessage};
        ChangeQuickRedirect repositoryRedirect = UserLockManager.changeRedirect;
        if (PatchProxy.isSupport(valueArgs, null, repositoryRedirect, true, "91c0e5103444efbef153b3fc3c26fadd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(valueArgs, null, repositoryRedirect, true, "91c0e5103444efbef153b3fc3c26fadd");
        }
        // When hasValue() is false the stored throwable is rethrown; Exceptions.propagate wraps a
        // checked exception in a RuntimeException.
        if (!stringMessage.hasValue()) {
            // Errors and RuntimeExceptions are thrown as they are; only checked exceptions get
            // wrapped.
            throw Exceptions.propagate(stringMessage.getThrowable());
        }
        // Example: OnNext("abc") returns "abc", while OnError(e) never reaches this line.
        return (String) stringMessage.getValue();
    }
}
