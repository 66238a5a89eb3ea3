/*
 * Forwards each item emitted by an Observable to a stored Subscriber through onNext.
 * SubscribeAction passes one of these as the onNext action when it subscribes to a wrapped service
 * Observable. When a PatchProxy redirect for call is present, it replaces the forwarding.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

public final class OnNextAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    public OnNextAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b06a266567641a1420c23f59711b15ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b06a266567641a1420c23f59711b15ec");
        } else {
            this.subscriber.onNext(obj);
        }
    }
}
