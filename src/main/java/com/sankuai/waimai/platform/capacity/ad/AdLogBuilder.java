package com.sankuai.waimai.platform.capacity.ad;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * A log record of the ad reporting module.
 */
public class AdLogBuilder extends BaseLogConfig {

    @Override
    public String getLogModuleName() {
        return "waimai_ad";
    }
}
