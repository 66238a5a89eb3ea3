/*
 * OnSubscribe that joins a subscriber to UserLockManager's lock stream for one LockInfo request.
 * On subscription, call() subscribes to the manager's lockObservable with forwarders for next,
 * error and completion, and adds that subscription to the subscriber. It then pushes the LockInfo
 * into lockSubject. Subscribing before the push means anything lockObservable emits from then on
 * already reaches the subscriber.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public final class SubscribeOnAction implements Observable.OnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final UserLockManager action;
    private final UserLockManager.LockInfo parent;

    /**
     * action is the manager whose streams are used, and parent is the request pushed once per
     * subscription.
     */
    public SubscribeOnAction(UserLockManager action, UserLockManager.LockInfo parent) {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a357ddbf3cba7fc6268e4a8428406f35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a357ddbf3cba7fc6268e4a8428406f35");
            return;
        }
        UserLockManager action2 = this.action;
        UserLockManager.LockInfo phoneRequest = this.parent;
        // RxJava passes the new Subscriber as the argument; the cast relies on that.
        Subscriber subscriber = (Subscriber) o;
        Object[] newObj = {phoneRequest, subscriber};
        ChangeQuickRedirect newObjRedirect = UserLockManager.changeRedirect;
        // A patch of the manager's handler replaces everything below, including the push into
        // lockSubject.
        if (PatchProxy.isSupport(newObj, action2, newObjRedirect, false, "2e5360178eb9aac1674fcdaabe5e080b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(newObj, action2, newObjRedirect, false, "2e5360178eb9aac1674fcdaabe5e080b");
            return;
        }
        Observable<String> action = action2.lockObservable;
        Object[] onNextArgs = {subscriber};
        ChangeQuickRedirect onNextRedirect = OnNextForwarder.patchRedirect;
        // Each forwarder comes from a factory patch when one is installed, otherwise it is a fresh
        // forwarder bound to this subscriber.
        Action1 onNext = PatchProxy.isSupport(onNextArgs, null, onNextRedirect, true, "c780328491e0e665985b6eb928a280e2", 4611686018427387904L)
                ? (Action1) PatchProxy.accessDispatch(onNextArgs, null, onNextRedirect, true, "c780328491e0e665985b6eb928a280e2")
                : new OnNextForwarder(subscriber);
        Object[] onErrorArgs = {subscriber};
        ChangeQuickRedirect onErrorRedirect = OnErrorForwarder.patchRedirect;
        Action1 onError = PatchProxy.isSupport(onErrorArgs, null, onErrorRedirect, true, "3bca6810cf1f00fd64630dd54564aa96", 4611686018427387904L)
                ? (Action1) PatchProxy.accessDispatch(onErrorArgs, null, onErrorRedirect, true, "3bca6810cf1f00fd64630dd54564aa96")
                : new OnErrorForwarder(subscriber);
        Object[] onCompletedArgs = {subscriber};
        ChangeQuickRedirect onCompletedRedirect = CompletionAction.changeRedirect;
        // Adding the returned Subscription to the subscriber ties the two together: when the
        // subscriber unsubscribes, the inner subscription to lockObservable is unsubscribed too.
        subscriber.add(action.subscribe(onNext,
                onError,
                PatchProxy.isSupport(onCompletedArgs, null, onCompletedRedirect, true, "75f2a334722c62660cd717fdc74990d3", 4611686018427387904L)
                        ? (Action0) PatchProxy.accessDispatch(onCompletedArgs, null, onCompletedRedirect, true, "75f2a334722c62660cd717fdc74990d3")
                        : new CompletionAction(subscriber)));
        // Every subscription pushes phoneRequest again, so two subscribers produce two pushes of
        // the same LockInfo.
        action2.lockSubject.onNext(phoneRequest);
    }
}
