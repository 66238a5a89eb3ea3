package com.sankuai.waimai.foundation.location;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 定位 SDK 的失败记录；getSnifferInfo 给出最近的失败，随失败日志上报
 */
public class LocationSnifferReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile String lastFailure = "";

    public void reportFailure(String sdk, int errorCode) {
        lastFailure = sdk + ":" + errorCode;
        Debug.getInstance().log("LocationSniffer", "failure " + lastFailure);
    }

    public static String getSnifferInfo() {
        return lastFailure;
    }
}
