/*
 * Registers the SCApi network service with RetrofitServiceManager at start-up, giving it a base
 * URL and a JSON parser. init runs the base AbsInit setup, takes the application context and
 * passes an anonymous BaseServiceConfig that captures that context. The config joins the host for
 * the current host key with the SC API path, and reads AbTestInfo through its own Gson adapter.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.switchtestenv.SwitchTestEnvManager;
import com.sankuai.meituan.takeoutnew.net.api.SCApi;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.capacity.abtest.AbTestInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitServiceManager;
import com.sankuai.waimai.platform.net.service.BaseServiceConfig;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.util.PathConstants;

public final class StoreAppInit extends AbsInit {
    /**
     * Each method here first asks PatchProxy.isSupport; when it accepts, PatchProxy.accessDispatch
     * runs instead of that method's body.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patch that claims this call skips everything below, including super.init.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf617970e8419954e78502b29857fd5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf617970e8419954e78502b29857fd5a");
            return;
        }
        super.init(application);
        Context applicationContext = application.getApplicationContext();
        Object[] objArr2 = {applicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // This second check is keyed on the context, so a patch can replace only the service
        // registration after super.init has already run.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6e90e6ff7f3b60d695ee5d174119d513", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6e90e6ff7f3b60d695ee5d174119d513");
            return;
        }
        // Nothing here reads the URL, so getBaseUrl works it out again on every call rather than
        // once at registration.
        RetrofitServiceManager.register(SCApi.class, new BaseServiceConfig() {
            // The anonymous config has its own patch hook, separate from
            // StoreAppInit.quickRedirect.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final String getBaseUrl() {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "588bba9be89f4c396515cfe07e12d28a", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "588bba9be89f4c396515cfe07e12d28a");
                }
                // Release builds always use the app's API host; otherwise the test-environment switch may rewrite it
                String host = NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey);
                // With host H, a release build returns H plus SC_API_PATH, while other builds
                // first pass H through rewriteUrl with the captured context.
                return (AppDebug.isReleaseBuild() ? host : SwitchTestEnvManager.rewriteUrl(applicationContext, host)) + PathConstants.SC_API_PATH;
            }

            @Override
            public final Gson createGson() {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "c5cb55a32842850d5ea296553c5ea7ac", 4611686018427387904L)) {
                    return (Gson) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "c5cb55a32842850d5ea296553c5ea7ac");
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Each call builds a new Gson in which AbTestInfo is read through
                // AbTestTypeAdapter.
                gsonBuilder.registerTypeAdapter(AbTestInfo.class, new AbTestInfo.AbTestTypeAdapter());
                return gsonBuilder.create();
            }
        });
    }

    @Override
    public final String tag() {
        return "StoreAppInit";
    }
}
