package com.sankuai.waimai.platform.rxbus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;

import rx.android.schedulers.a;
import rx.d;
import rx.functions.b;
import rx.g;
import rx.k;

public final class SubscriptionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object mObserver;
    private k mSubscription;
    private SubscriberMethod mSubscriberMethod;

    public SubscriptionEntity(Object obj, SubscriberMethod subscriberMethod, d<?> observable) {
        Object[] objArr = {obj, subscriberMethod, observable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.mObserver = obj;
        this.mSubscriberMethod = subscriberMethod;
        this.mSubscription = observable.a(getThreadScheduler()).c(new b<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (obj.getClass() == SubscriptionEntity.this.mSubscriberMethod.mEventType) {
                    try {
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

    private g getThreadScheduler() {
        g gVar;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (g) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        switch (this.mSubscriberMethod.mThreadMode) {
            case MAIN:
                gVar = a.a();
                break;
            case BACKGROUND:
                gVar = rx.schedulers.a.b();
                break;
            default:
                gVar = rx.schedulers.a.a();
                break;
        }
        return gVar;
    }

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
