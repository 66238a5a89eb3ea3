package com.sankuai.waimai.store.base.net;

/**
 * A fixed or configured server of a store API.
 */
public abstract class BaseHostConfig implements ApiHost {
}
