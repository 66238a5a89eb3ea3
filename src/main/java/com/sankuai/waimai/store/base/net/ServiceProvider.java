package com.sankuai.waimai.store.base.net;

import com.google.gson.Gson;

/**
 * What a repository's service is made with: the JSON reader of its answers and its server.
 */
public interface ServiceProvider {
    Gson createGson();

    ApiHost createApiHost();
}
