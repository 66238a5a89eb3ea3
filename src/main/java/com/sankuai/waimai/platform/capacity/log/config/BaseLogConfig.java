package com.sankuai.waimai.platform.capacity.log.config;

/**
 * A log record of a business module that names its module by getModuleName.
 */
public abstract class BaseLogConfig extends com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig {

    public abstract String getModuleName();

    @Override
    public String getLogModuleName() {
        return getModuleName();
    }
}
