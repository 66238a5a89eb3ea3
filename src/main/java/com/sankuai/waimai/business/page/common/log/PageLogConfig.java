/*
 * Supplies the fixed log tag "waimai_page" for this module's log configuration.
 */
package com.sankuai.waimai.business.page.common.log;

import com.sankuai.waimai.platform.capacity.log.LogManager;

public class PageLogConfig extends LogManager.LogConfig {
    @Override
    public String getLogTag() {
        return "waimai_page";
    }
}
