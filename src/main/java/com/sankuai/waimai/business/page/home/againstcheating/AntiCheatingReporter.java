package com.sankuai.waimai.business.page.home.againstcheating;

import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;

/**
 * Reports the home's steps that the anti-cheating check follows (for example "location" once the
 * home has a location fix).
 */
public final class AntiCheatingReporter {

    private AntiCheatingReporter() {
    }

    public static void report(String step) {
        LogReporter.report(new PageLogConfig().setPage("home_anti_cheating").setEvent(step).setReport(true).build());
    }
}
