/*
 * Log config whose only override returns the fixed module name waimai_restaurant to BaseLogConfig.
 */
package com.sankuai.waimai.business.restaurant.base.log;

import com.sankuai.waimai.platform.capacity.log.config.BaseLogConfig;

public final class RestaurantLogConfig extends BaseLogConfig {
    @Override
    public final String getModuleName() {
        return "waimai_restaurant";
    }
}
