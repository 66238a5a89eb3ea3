/*
 * Gives the base URL for dynamic layout requests; DynamicLayoutNetConfig.createApiHost returns it.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.sankuai.waimai.store.base.net.BaseHostConfig;

public final class DynamicLayoutUrlConfig extends BaseHostConfig {
    @Override
    public final String getBaseUrl() {
        return "https://aop.example/";
    }
}
