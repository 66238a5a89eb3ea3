package com.sankuai.waimai.store.base.net;

/**
 * Where a store API is served.
 */
public interface NetConfig {
    String getBaseUrl();
}
