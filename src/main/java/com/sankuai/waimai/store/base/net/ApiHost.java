package com.sankuai.waimai.store.base.net;

/**
 * The server a store API is served from.
 */
public interface ApiHost {
    String getBaseUrl();
}
