package com.sankuai.waimai.store.base.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.waimai.store.repository.deserializer.BaseResponseDeserializer;

/**
 * A store API's settings: its server (getBaseUrl, by default the one of createApiHost) and the
 * JSON reader of its answers (BaseResponse through BaseResponseDeserializer).
 */
public abstract class BaseNetConfig implements NetConfig, ServiceProvider {

    @Override
    public String getBaseUrl() {
        return createApiHost().getBaseUrl();
    }

    @Override
    public Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponseDeserializer()).create();
    }

    @Override
    public ApiHost createApiHost() {
        return new BaseHostConfig() {
            @Override
            public String getBaseUrl() {
                return BaseNetConfig.this.getBaseUrl();
            }
        };
    }
}
