/*
 * Supplies Retrofit with raw calls that all go through one network service, built when the factory
 * is constructed and reused for every request. getInstance lazily creates a shared factory with
 * double-checked locking, the constructor builds the delegate, and get forwards each request to it
 * unchanged. The service builder gets the injected traffic interceptors, a metrics wrapper and
 * TimeoutInterceptor, and is put in debug mode only in debuggable apps.
 */
package com.meituan.android.neohybrid.shark;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.meituan.android.neohybrid.NeoHybrid;
import com.meituan.android.paybase.utils.AppUtils;
import com.meituan.metrics.traffic.reflection.SharkWrapper;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Description: Shark请求工厂分发类
 */

public final class SharkCallFactory implements RawCall.Factory {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed factory.
     */
    private static volatile SharkCallFactory instance;

    private RawCall.Factory delegate;

    public static SharkCallFactory getInstance() {
        if (instance == null) {
            synchronized (SharkCallFactory.class) {
                if (instance == null) {
                    instance = new SharkCallFactory();
                }
            }
        }
        return instance;
    }

    public SharkCallFactory() {
        delegate = buildShark();
    }

    @Override
    public final RawCall get(Request request) {
        return delegate.get(request);
    }

    /**
     * Returns null when NVGlobal reports it is not initialized, so delegate then stays null for
     * the life of this factory.
     */
    private NVNetworkCallFactory buildShark() {
        if (!com.dianping.nvnetwork.NVGlobal.isInitialized()) {
            return null;
        }

        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(NeoHybrid.getApplication());
        InjectionHelper.addNetworkServiceInterceptor(builder);
        SharkWrapper.addInterceptorToBuilder(builder);
        // Added after the injected and metrics interceptors, so every request passing through this
        // service gets the fixed timeout.
        builder.addInterceptor(new TimeoutInterceptor());

        if (AppUtils.isDebuggable(NeoHybrid.getApplication())) {
            builder.enableDebug(true);
        }
        return NVNetworkCallFactory.create(builder.build());
    }

}
