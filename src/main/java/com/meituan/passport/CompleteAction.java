/*
 * Action0 that forwards completion to the Subscriber given at construction by calling its
 * onCompleted. LockDialogAction builds one as the completion handler for the dialog results, so
 * the outer subscriber completes when those results complete.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action0;

public final class CompleteAction implements Action0 {
    public static ChangeQuickRedirect changeRedirect;
    private final Subscriber subscriber;

    public CompleteAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "641344e4c9efa103a1c161c56c394f37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "641344e4c9efa103a1c161c56c394f37");
            return;
        }
        this.subscriber.onCompleted();
    }
}
