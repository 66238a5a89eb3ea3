package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * A log record of the platform's own module.
 */
public class LogEntryBuilder extends BaseLogConfig {

    @Override
    public String getLogModuleName() {
        return "waimai_platform";
    }
}
