/*
 * Page log config whose only override returns a fixed log tag string for the location-to-page log.
 */
package com.sankuai.waimai.business.page.home.log;

import com.sankuai.waimai.business.page.common.log.PageLogConfig;

/**
 * 定位到首页
 */
public final class LocationToPageLog extends PageLogConfig {
    @Override
    public final String getLogTag() {
        return "waimai_location_to_page";
    }
}
