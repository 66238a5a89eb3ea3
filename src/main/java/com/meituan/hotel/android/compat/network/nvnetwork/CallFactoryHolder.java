/*
 * Lazily builds one shared RawCall.Factory and gives the same instance to every caller. The first
 * call creates an OkHttp 2 client, lets InjectionHelper and OkHttp2Wrapper each add an interceptor
 * to it, and wraps it with OkHttpCallFactory. When PatchProxy reports a redirect for the call,
 * accessDispatch answers instead.
 */
package com.meituan.hotel.android.compat.network.nvnetwork;

import android.content.Context;

import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.OkHttpClient;

/**
 * 持有 RawCall.Factory 实例
 */
public class CallFactoryHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile, so the double-checked locking in getCallFactory publishes a fully built factory to
     * other threads.
     */
    private static volatile RawCall.Factory callFactory;

    public static RawCall.Factory getCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c95096323d7f2b88e45f0d9039057b0b", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c95096323d7f2b88e45f0d9039057b0b");
        }
        if (callFactory == null) {
            synchronized (CallFactoryHolder.class) {
                // Checked again under the class lock, so two threads racing past the first check
                // still build only one client.
                if (callFactory == null) {
                    OkHttpClient client;
                    client = new OkHttpClient();
                    InjectionHelper.addOkHttp2Interceptor(client);
                    OkHttp2Wrapper.addInterceptorToClient(client);
                    // Assigned only after both interceptors are added, so no thread sees a factory
                    // over a half-configured client.
                    callFactory = OkHttpCallFactory.create(client);
                }
            }
        }
        return callFactory;
    }

}
