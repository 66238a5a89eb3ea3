/*
 * LockDialogAction uses this as the onNext handler for the dialog results, which are either
 * materialized fragment results or a single onError Notification. As a result, the outer
 * subscriber receives Notification items instead of raw values and sees dialog failures as data.
 */
package com.meituan.passport;

import rx.Notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Forwards each item to the held subscriber's onNext. The item must be an rx.Notification, or the
 * cast throws.
 */
public final class NextAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final Subscriber subscriber;

    public NextAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "defb7ccabcd187e8f52c55502ae24d41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "defb7ccabcd187e8f52c55502ae24d41");
            return;
        }
        this.subscriber.onNext((Notification) o);
    }
}
