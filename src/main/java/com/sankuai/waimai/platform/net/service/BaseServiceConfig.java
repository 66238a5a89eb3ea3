package com.sankuai.waimai.platform.net.service;

import com.google.gson.Gson;

/**
 * A service family's base URL and Gson, registered with RetrofitServiceManager.
 */
public abstract class BaseServiceConfig extends NetServiceConfig {

    public Gson createGson() {
        return new Gson();
    }

    @Override
    public final Gson getGson() {
        return createGson();
    }
}
