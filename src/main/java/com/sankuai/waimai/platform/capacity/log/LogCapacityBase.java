package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * The base of a log of calls: each call is written to the app's log with its request body, its
 * outcome code and its answer. Calls that went well are written in debug builds only.
 */
public abstract class LogCapacityBase {

    private static final String TAG = "ApiLog";

    protected boolean isLogEnabled(String url) {
        return AppDebug.isDebug();
    }

    protected void log(String url, String requestBody, int code, String response) {
        LogUtils2.info(TAG, url + " " + code + " request: " + requestBody + " response: " + response);
    }
}
