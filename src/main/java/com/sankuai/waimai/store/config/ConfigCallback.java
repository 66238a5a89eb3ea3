package com.sankuai.waimai.store.config;

import com.google.gson.JsonObject;

public interface ConfigCallback {

    void onConfigLoaded(JsonObject config);

}
