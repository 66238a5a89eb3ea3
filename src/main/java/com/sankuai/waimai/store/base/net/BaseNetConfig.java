package com.sankuai.waimai.store.base.net;

/**
 * A store API's settings; getBaseUrl names its server.
 */
public abstract class BaseNetConfig implements NetConfig {
}
