/*
 * Action1 that passes each value it receives to the held Subscriber's onError, cast to Throwable.
 * LockDialogAction uses it as the error handler, so a failure in the dialog results reaches the
 * outer subscriber.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final Subscriber subscriber;

    public ErrorAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "297c8a98c59a4ddb8fc597fc8d57df16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "297c8a98c59a4ddb8fc597fc8d57df16");
            return;
        }
        this.subscriber.onError((Throwable) o);
    }
}
