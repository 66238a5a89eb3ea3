/*
 * Supplies the fixed module name "waimai_order" to the shared log configuration base class.
 */
package com.sankuai.waimai.bussiness.order.base.log;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * 日志配置类
 */
public final class OrderLogConfig extends BaseLogConfig {

    @Override
    public final String getLogModuleName() {
        return "waimai_order";
    }
}
