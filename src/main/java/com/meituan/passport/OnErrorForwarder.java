/*
 * Action1 that forwards each error it receives to the Subscriber given at construction, so a
 * subscribe call can route one stream's onError into another subscriber.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

public final class OnErrorForwarder implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    public OnErrorForwarder(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2fc79bd362e24d4500d6e114d5e119f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2fc79bd362e24d4500d6e114d5e119f");
            return;
        }
        // The argument is cast to Throwable; any other type raises ClassCastException here and
        // never reaches the subscriber.
        subscriber.onError((Throwable) throwable);
    }
}
