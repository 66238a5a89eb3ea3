/*
 * Supplies the network setup for dynamic layout requests. It provides a Gson that parses
 * DynamicLayoutBaseResponse bodies with DynamicLayoutResponseDeserializer, and a host
 * configuration from DynamicLayoutUrlConfig. DynamicLayoutRepository.createServiceProvider returns
 * a new instance of it.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiHost;
import com.sankuai.waimai.store.base.net.BaseNetConfig;

public final class DynamicLayoutNetConfig extends BaseNetConfig {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Gson createGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Only DynamicLayoutBaseResponse gets the custom deserializer; all other types keep Gson's
        // default handling. A new Gson is built on each call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "022ac6e901e6093447bfca2b93918dd2", 4611686018427387904L) ? (Gson) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "022ac6e901e6093447bfca2b93918dd2") : new GsonBuilder().registerTypeAdapter(DynamicLayoutBaseResponse.class, new DynamicLayoutResponseDeserializer()).create();
    }

    @Override
    public final ApiHost createApiHost() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Each call returns a new host configuration.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51f20c38d0274ad024ae400f2191fe37", 4611686018427387904L) ? (ApiHost) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51f20c38d0274ad024ae400f2191fe37") : new DynamicLayoutUrlConfig();
    }
}
