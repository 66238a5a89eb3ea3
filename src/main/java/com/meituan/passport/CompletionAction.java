/*
 * Action0 that calls onCompleted on the Subscriber given at construction. Its body is the same as
 * CompleteAction's, but it has its own changeRedirect and dispatch key, so a replacement
 * registered for one class does not affect the other.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action0;

public final class CompletionAction implements Action0 {
    public static ChangeQuickRedirect changeRedirect;
    private final Subscriber subscriber;

    public CompletionAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "954c7d73f1c1ba9db8d4406bd63c4a8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "954c7d73f1c1ba9db8d4406bd63c4a8c");
            return;
        }
        this.subscriber.onCompleted();
    }
}
