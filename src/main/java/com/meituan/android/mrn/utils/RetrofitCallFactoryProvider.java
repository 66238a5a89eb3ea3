/*
 * Supplies one shared Retrofit RawCall.Factory backed by an OkHttp2 client. The factory is built
 * on the first request under the class lock with double-checked locking and reused afterwards.
 * Before OkHttpCallFactory wraps the client, it receives interceptors from InjectionHelper and
 * OkHttp2Wrapper, so every call made through the factory passes through them.
 */
package com.meituan.android.mrn.utils;

import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.OkHttpClient;

public class RetrofitCallFactoryProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that a thread skipping the lock sees a fully constructed factory.
     */
    private static volatile RawCall.Factory callFactory;

    public static RawCall.Factory getCallFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84c1077e68c3ed1ab26ba9883ad51927", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84c1077e68c3ed1ab26ba9883ad51927");
        }
        if (callFactory == null) {
            synchronized (RetrofitCallFactoryProvider.class) {
                if (callFactory == null) {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // The interceptors are attached before create(), because the factory wraps
                    // this exact client instance.
                    InjectionHelper.addOkHttp2Interceptor(okHttpClient);
                    OkHttp2Wrapper.addInterceptorToClient(okHttpClient);
                    callFactory = OkHttpCallFactory.create(okHttpClient);
                }
            }
        }
        return callFactory;
    }
}
