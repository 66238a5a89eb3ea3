/*
 * Serves as the OnSubscribe behind each Observable returned by a wrapped service method. When a
 * subscriber arrives, it subscribes to the real Observable with three actions. OnNextAction and
 * OnCompletedAction pass items and completion straight to the subscriber, while
 * RetrofitServiceProxy$1$1 maps errors through the error handler first. Each new subscriber causes
 * a new subscription to the same real Observable.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public final class SubscribeAction implements Observable.OnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies, through its serviceProxy, the error handler used by the onError action.
     */
    private final RetrofitServiceProxy$1 invocationHandler;
    /**
     * The Observable returned by the service method, held as Object and cast when a subscriber
     * arrives.
     */
    private final Object value;

    @Override
    public final void call(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5408274ea4f3364f2c38eb532b22e4a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5408274ea4f3364f2c38eb532b22e4a5");
            return;
        }
        RetrofitServiceProxy$1 handler = this.invocationHandler;
        Object source = this.value;
        Subscriber subscriber = (Subscriber) object;
        Object[] subscribeArgs = {source, subscriber};
        // A second PatchProxy check, keyed to RetrofitServiceProxy$1's redirect and the handler,
        // can take over the whole subscription step, with the source and the subscriber as
        // arguments.
        ChangeQuickRedirect handlerRedirect = RetrofitServiceProxy$1.patchRedirect;
        if (PatchProxy.isSupport(subscribeArgs, handler, handlerRedirect, false, "4147ee60d195b4e6fb2a99fd7e29c7d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(subscribeArgs, handler, handlerRedirect, false, "4147ee60d195b4e6fb2a99fd7e29c7d7");
            return;
        }
        // A subscriber that has already unsubscribed gets no subscription and no events.
        if (!subscriber.isUnsubscribed()) {
            // forwards the wrapped Observable's events to the subscriber
            Observable observable = (Observable) source;
            Object[] onNextArgs = {subscriber};
            ChangeQuickRedirect onNextRedirect = OnNextAction.patchRedirect;
            Action1 onNext = PatchProxy.isSupport(onNextArgs, null, onNextRedirect, true, "cfc6f07febb7f586c4d3d7a98c852bd1", 4611686018427387904L)
                    ? (Action1) PatchProxy.accessDispatch(onNextArgs, null, onNextRedirect, true, "cfc6f07febb7f586c4d3d7a98c852bd1")
                    : new OnNextAction(subscriber);
            RetrofitServiceProxy$1$1 onError = new RetrofitServiceProxy$1$1(handler, subscriber);
            Object[] onCompletedArgs = {subscriber};
            ChangeQuickRedirect onCompletedRedirect = OnCompletedAction.patchRedirect;
            observable.subscribe(onNext, onError,
                    PatchProxy.isSupport(onCompletedArgs, null, onCompletedRedirect, true, "75350f8f0095ea805c23e8c20c3b8f16", 4611686018427387904L)
                    ? (Action0) PatchProxy.accessDispatch(onCompletedArgs, null, onCompletedRedirect, true, "75350f8f0095ea805c23e8c20c3b8f16")
                    : new OnCompletedAction(subscriber));
        }
    }

    public SubscribeAction(RetrofitServiceProxy$1 invocationHandler, Object value) {
        this.invocationHandler = invocationHandler;
        this.value = value;
    }
}
