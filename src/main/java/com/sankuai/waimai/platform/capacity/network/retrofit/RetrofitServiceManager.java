package com.sankuai.waimai.platform.capacity.network.retrofit;

import com.sankuai.waimai.platform.net.service.BaseServiceConfig;

/**
 * Registers the config of an API interface of another module.
 */
public final class RetrofitServiceManager {

    private RetrofitServiceManager() {
    }

    public static void register(Class<?> api, BaseServiceConfig config) {
        ServiceRegistry.register(api, config);
    }
}
