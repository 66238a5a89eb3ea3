/*
 * Adapts an RxJava completion callback to a stored Subscriber: running the action forwards
 * completion to that subscriber. If PatchProxy reports a redirect for call, accessDispatch handles
 * the call instead. SubscribeAction passes one of these as the onCompleted action.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action0;

public final class OnCompletedAction implements Action0 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Subscriber that receives onCompleted; fixed at construction.
     */
    private final Subscriber subscriber;

    public OnCompletedAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f7a44cb077d5ce8977ac70d0d58d033", 4611686018427387904L)) {
            this.subscriber.onCompleted();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f7a44cb077d5ce8977ac70d0d58d033");
        }
    }
}
