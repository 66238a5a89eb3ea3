// Stand-in for the app's ad-report service (ad services are not rebuilt): there is no ad server,
// so a show or click of an ad is only written to the log.
package com.sankuai.waimai.foundation.core.service.ad;

import android.util.Log;

public class AdService {
    private static final AdService INSTANCE = new AdService();

    public static AdService getInstance() {
        return INSTANCE;
    }

    public void show(AdReportParams params) {
        Log.d("AdService", "show " + params.chargeInfo);
    }

    public void click(AdReportParams params) {
        Log.d("AdService", "click " + params.chargeInfo);
    }
}
