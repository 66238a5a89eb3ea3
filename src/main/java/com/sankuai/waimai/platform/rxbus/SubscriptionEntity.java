/*
 * Binds one observer object to one handler method described by a SubscriberMethod, using an RxJava
 * Observable. The constructor subscribes at once: each emission moves to a scheduler picked from
 * the method's thread mode, and the method is invoked on the observer by reflection when the
 * event's class matches. The resulting Subscription is kept so unsubscribe() can detach it later.
 * Every method first asks the Robust PatchProxy hook and runs a patch instead when one applies.
 */
package com.sankuai.waimai.platform.rxbus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SubscriptionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object mObserver;
    private Subscription mSubscription;
    private SubscriberMethod mSubscriberMethod;

    public SubscriptionEntity(Object obj, SubscriberMethod subscriberMethod, Observable<?> observable) {
        Object[] objArr = {obj, subscriberMethod, observable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.mObserver = obj;
        // mSubscriberMethod must be assigned before the next line, because getThreadScheduler
        // reads its thread mode while building the subscription.
        this.mSubscriberMethod = subscriberMethod;
        this.mSubscription = observable.observeOn(getThreadScheduler()).subscribe(new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (obj.getClass() == SubscriptionEntity.this.mSubscriberMethod.mEventType) {
                    try {
                        // Exceptions thrown by the handler arrive wrapped in
                        // InvocationTargetException and are only printed, so the subscription
                        // keeps receiving later events.
                        SubscriptionEntity.this.mSubscriberMethod.mMethod.invoke(SubscriptionEntity.this.mObserver, new Object[]{obj});
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    private Scheduler getThreadScheduler() {
        Scheduler scheduler;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Scheduler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // MAIN delivers on the Android main thread and BACKGROUND on the io pool. Any other mode,
        // such as the annotation's default POSTING, uses immediate, which runs on the emitting
        // thread.
        switch (this.mSubscriberMethod.mThreadMode) {
            case MAIN:
                scheduler = AndroidSchedulers.mainThread();
                break;
            case BACKGROUND:
                scheduler = Schedulers.io();
                break;
            default:
                scheduler = Schedulers.immediate();
                break;
        }
        return scheduler;
    }

    /**
     * Stops further deliveries to the observer.
     */
    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.mSubscription.unsubscribe();
        }
    }
}
