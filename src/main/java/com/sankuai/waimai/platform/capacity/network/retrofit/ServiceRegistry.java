package com.sankuai.waimai.platform.capacity.network.retrofit;

import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which config (base URL, Gson) serves each API interface; interfaces no one registered use the
 * default.
 */
public final class ServiceRegistry {

    private static final Map<Class<?>, NetServiceConfig> CONFIGS = new ConcurrentHashMap<>();
    private static volatile NetServiceConfig defaultConfig;

    private ServiceRegistry() {
    }

    public static void register(Class<?> api, NetServiceConfig config) {
        CONFIGS.put(api, config);
    }

    public static void setDefault(NetServiceConfig config) {
        defaultConfig = config;
    }

    public static NetServiceConfig get(Class<?> api) {
        NetServiceConfig config = CONFIGS.get(api);
        return config != null ? config : defaultConfig;
    }
}
