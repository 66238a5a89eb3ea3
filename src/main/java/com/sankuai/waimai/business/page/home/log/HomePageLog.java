package com.sankuai.waimai.business.page.home.log;

import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.platform.capacity.log.LogReporter;

/**
 * Logs a step of the home page's loading: its event, a detail and an error, each may be null.
 */
public final class HomePageLog {

    private HomePageLog() {
    }

    public static void report(String event, String detail, String error) {
        PageLogConfig config = new PageLogConfig();
        config.setPage("home_page").setEvent(event == null ? "loading" : event);
        if (detail != null) {
            config.setDetail(detail);
        }
        if (error != null) {
            config.setError(error);
        }
        LogReporter.report(config.build());
    }
}
