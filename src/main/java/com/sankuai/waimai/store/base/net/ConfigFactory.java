package com.sankuai.waimai.store.base.net;

/**
 * Makes the settings of a store API.
 */
public interface ConfigFactory {
    NetConfig createConfig();
}
