/*
 * Sets up networking at application start. It first hands the application to the router, then runs
 * the net service setup, config and manager in that order. It then registers one
 * NetHolder.NetInterfaceImp under LogTypeApi and stores the shared raw call factory in the engine
 * config. At each guarded stage PatchProxy.isSupport is checked first; when it reports a redirect,
 * PatchProxy.accessDispatch runs in place of that stage's own body.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.engine.EngineConfig;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.singleton.CallFactorySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.takeoutnew.net.NetHolder;
import com.sankuai.meituan.takeoutnew.net.api.LogTypeApi;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.capacity.network.retrofit.ServiceRegistry;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceManager;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;

public final class NetInitializer extends AbsInit {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A redirect here replaces the whole method, so none of the router, service or engine
        // steps below run and the method returns at once.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b34de9089e7c9f41b4d9919432dd1cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b34de9089e7c9f41b4d9919432dd1cde");
            return;
        }
        com.sankuai.waimai.router.a.a(application);
        // These three run in the order shown, after the router has received the application.
        NetServiceSetup.init();
        NetServiceConfig.init();
        NetServiceManager.init();
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = NetHolder.quickRedirect;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "bd90a07555f900482308d8ce4694ebbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "bd90a07555f900482308d8ce4694ebbe");
        } else if (NetHolder.netService == null) {
            NetHolder.netService = new NetHolder.NetInterfaceImp();
            ServiceRegistry.register(LogTypeApi.class, NetHolder.netService);
        }
        // Hands the shared raw call factory to the engine config
        EngineConfig engineConfig = EngineManager.getConfig(application);
        // The same factory object goes both to the redirect arguments and to the direct path, so
        // either one gets the identical instance.
        RawCall.Factory factory = CallFactorySingleton.getInstance();
        Object[] objArr4 = {factory};
        ChangeQuickRedirect changeQuickRedirect4 = EngineConfig.quickRedirect;
        if (PatchProxy.isSupport(objArr4, engineConfig, changeQuickRedirect4, false, "fea0f58e76e01b657c443e3aca991c53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, engineConfig, changeQuickRedirect4, false, "fea0f58e76e01b657c443e3aca991c53");
        } else {
            // The assertion requires the UI thread before anything is stored. A null factory
            // throws IllegalArgumentException, so the direct path never writes null into
            // settings.callFactory.
            Assertions.assertCondition(UiThreadUtil.isOnUiThread());
            if (factory == null) {
                throw new IllegalArgumentException("callFactory is null");
            }
            engineConfig.settings.callFactory = factory;
        }
    }

    @Override // com.sankuai.waimai.foundation.core.init.AbsInit
    public final String tag() {
        return "NetInit";
    }
}
