package com.sankuai.waimai.store.base.net;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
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
        // A field whose JSON name the models leave blank has no key to be read under (and two such
        // fields in one class would stop Gson reading the class at all): it is skipped.
        return new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponseDeserializer())
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        SerializedName name = field.getAnnotation(SerializedName.class);
                        return name != null && name.value().isEmpty();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> type) {
                        return false;
                    }
                }).create();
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
