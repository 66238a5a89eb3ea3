/*
 * Supplies the network service with its base URL and Gson instance. Each method first asks
 * PatchProxy, using the shared static quickRedirect, whether to dispatch to a replacement, and
 * returns that result if so. getBaseUrl gets the host from NetConstants' host provider using its
 * host key, behind the same kind of check on NetConstants, then appends the base path. getGson
 * builds a new Gson on every call that decodes BaseResponse through BaseResponse.Adapter.
 */
package com.sankuai.meituan.takeoutnew.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.util.PathConstants;

public class NetHolder$1 extends NetServiceConfig {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final String getBaseUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a replacement is registered for this method, its result is returned and the body
        // below never runs; getGson uses the same guard.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0bd8307371c36ebbb1e843689cb8a354",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0bd8307371c36ebbb1e843689cb8a354");
        }
        // Host comes from the platform's net constants, unless a hotfix patch supplies it
        NetConstants netConstants = NetConstants.getInstance();
        Object[] hostArgs = new Object[0];
        ChangeQuickRedirect hostRedirect = NetConstants.quickRedirect;
        String host = PatchProxy.isSupport(hostArgs, netConstants, hostRedirect, false, "98412e1defefa02ac934c626a9855496",
                4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(hostArgs, netConstants, hostRedirect, false, "98412e1defefa02ac934c626a9855496")
                : NetConstants.hostProvider.getHost(netConstants.hostKey);
        // Joined with no separator, so any slash between host and path must come from the values
        // themselves.
        return host + PathConstants.basePath;
    }

    @Override
    public final Gson getGson() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ebb8f2f874d050364e30dddc390427fa",
                4611686018427387904L)) {
            return (Gson) PatchProxy
                    .accessDispatch(args, this, changeQuickRedirect, false, "ebb8f2f874d050364e30dddc390427fa");
        }
        return new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponse.Adapter()).create();
    }
}
