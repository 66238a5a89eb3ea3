/*
 * Passes each request in an interceptor chain onward, swapping in the result of
 * RequestDecorator.decorate when a feature flag and the decorator's enabled field are both true.
 * One shared instance is created lazily. Each method first asks PatchProxy whether to dispatch the
 * call elsewhere.
 */
package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NetworkInterceptor instance;

    public static NetworkInterceptor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports support, its dispatched result is returned and the singleton logic
        // below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bbf6046004ec996432a66184a44f9d01", 6917529027641081856L)) {
            return (NetworkInterceptor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bbf6046004ec996432a66184a44f9d01");
        }
        // The unlocked check keeps later calls lock-free, and the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (NetworkInterceptor.class) {
                if (instance == null) {
                    instance = new NetworkInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response2 intercept(Chain chain) {
        Response2 proceed;
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "732344fad6d7b264eb25a9f8166473da", 6917529027641081856L)) {
            return (Response2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "732344fad6d7b264eb25a9f8166473da");
        }
        Request request = chain.request();
        // Only rewrite the request when the feature is on and the decorator is active
        if (FeatureFlags.isEnabled() && RequestDecorator.getInstance().enabled) {
            // Both conditions are read on every call, so a change to either applies from the next
            // request on; either way the response is whatever proceed returns.
            proceed = chain.proceed(RequestDecorator.getInstance().decorate(request));
        } else {
            proceed = chain.proceed(request);
        }
        return proceed;
    }
}
