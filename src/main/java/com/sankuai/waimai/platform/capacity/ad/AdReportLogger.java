package com.sankuai.waimai.platform.capacity.ad;

import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * Reports ad events (exposure, click) with the ad's charge info.
 */
public final class AdReportLogger {
    private static final AdReportLogger INSTANCE = new AdReportLogger();

    private AdReportLogger() {
    }

    public static AdReportLogger getInstance() {
        return INSTANCE;
    }

    public void reportEventWithId(String eventId, String chargeInfo) {
        JudasLogger.view(eventId).put("ad_charge_info", chargeInfo).send();
    }

    public void reportSimple(String eventId, String chargeInfo, String extra, int actType) {
        JudasLogger.click(eventId).put("ad_charge_info", chargeInfo).put("ad_extra", extra).put("act_type", actType).send();
    }
}
