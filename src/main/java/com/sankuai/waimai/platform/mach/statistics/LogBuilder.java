package com.sankuai.waimai.platform.mach.statistics;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * A log record of the Mach template module.
 */
public class LogBuilder extends BaseLogConfig {

    @Override
    public String getLogModuleName() {
        return "waimai_mach";
    }
}
