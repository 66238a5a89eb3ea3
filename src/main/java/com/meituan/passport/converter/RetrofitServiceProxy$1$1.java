/*
 * Acts as the onError action for a wrapped service Observable. It maps the failure through the
 * error handler held by the owning RetrofitServiceProxy, then hands the mapped error to the
 * subscriber. SubscribeAction creates one per subscription.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

public final class RetrofitServiceProxy$1$1 implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    public final RetrofitServiceProxy$1 handler;
    public final Subscriber subscriber;

    public RetrofitServiceProxy$1$1(RetrofitServiceProxy$1 retrofitServiceProxy$1, Subscriber subscriber) {
        this.handler = retrofitServiceProxy$1;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object obj) {
        // The argument must be a Throwable; anything else fails here with ClassCastException,
        // before the PatchProxy check.
        Throwable throwable = (Throwable) obj;
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d105012d92f10534cf90a5c913982d5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d105012d92f10534cf90a5c913982d5b");
            return;
        }
        // The handler is read from the proxy when the error arrives, so a value assigned to
        // errorHandler after creation still applies.
        try {
            // errors reach the subscriber only after the proxy's error handler has mapped them
            this.subscriber.onError(this.handler.serviceProxy.errorHandler.handleError(throwable));
        } catch (rx.exceptions.OnErrorFailedException ignored) {
        }
    }
}
