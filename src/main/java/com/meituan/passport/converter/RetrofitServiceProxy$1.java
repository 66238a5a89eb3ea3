/*
 * Intercepts every call on a proxy built by RetrofitServiceProxy.create and runs the same method
 * on the real Retrofit service. Any Observable result is wrapped so that its errors pass through
 * the proxy's error handler. Non-Observable results, including null, are returned unchanged. The
 * wrapper is lazy: nothing subscribes to the real Observable until a subscriber reaches
 * SubscribeAction.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import rx.Observable;

public final class RetrofitServiceProxy$1 implements InvocationHandler {
    public static ChangeQuickRedirect patchRedirect;
    public final RetrofitServiceProxy serviceProxy;
    public final Object service;

    public RetrofitServiceProxy$1(RetrofitServiceProxy retrofitServiceProxy, Object obj) {
        this.serviceProxy = retrofitServiceProxy;
        this.service = obj;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        Object obj = null;
        Object[] objArr = {proxy, method, args};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d43ea407a0e4b7370337e0d1a5322236", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d43ea407a0e4b7370337e0d1a5322236");
        }
        // Object methods such as toString or equals on the proxy also land here and run on the
        // service. An exception thrown by the service method itself arrives wrapped in
        // InvocationTargetException and bypasses the error handler.
        Object obj2 = method.invoke(this.service, args);
        // Observable results are wrapped so that their errors go through the error handler
        if (obj2 instanceof Observable) {
            Object[] actionArgs = {this, obj2};
            ChangeQuickRedirect actionRedirect = SubscribeAction.patchRedirect;
            obj = Observable.create(PatchProxy.isSupport(actionArgs, null, actionRedirect, true, "19ff3b2aaa7ec5496c7a80cefaf32aef", 4611686018427387904L)
                    ? (Observable.OnSubscribe) PatchProxy.accessDispatch(actionArgs, null, actionRedirect, true, "19ff3b2aaa7ec5496c7a80cefaf32aef")
                    : new SubscribeAction(this, obj2));
        }
        if (obj == null) {
            return obj2;
        }
        return obj;
    }
}
