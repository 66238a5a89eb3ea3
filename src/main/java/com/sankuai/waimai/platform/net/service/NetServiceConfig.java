package com.sankuai.waimai.platform.net.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.ServiceRegistry;
import com.sankuai.waimai.platform.net.NetConstants;

/**
 * How a family of API services is reached: its base URL and the Gson that reads its answers.
 * init() sets the default, on the app's API host (NetConstants), for services no one registered.
 */
public abstract class NetServiceConfig {

    public abstract String getBaseUrl();

    public Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponse.Adapter()).create();
    }

    public static void init() {
        ServiceRegistry.setDefault(new NetServiceConfig() {
            @Override
            public String getBaseUrl() {
                return NetConstants.getInstance().getBaseUrl();
            }
        });
    }
}
