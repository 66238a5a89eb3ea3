package com.sankuai.waimai.business.page.home.log;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * Logs a failed load of the home's shop list: the response codes shown to the user and the
 * failing answer's message.
 */
public final class LoadFailReporter {

    private LoadFailReporter() {
    }

    public static void report(String codes, BaseResponse poiResponse, BaseResponse<String> pageResponse) {
        String msg = poiResponse != null ? poiResponse.msg : null;
        if (msg == null && pageResponse != null) {
            msg = pageResponse.msg;
        }
        HomePageLog.report("load_fail", codes, msg);
    }
}
