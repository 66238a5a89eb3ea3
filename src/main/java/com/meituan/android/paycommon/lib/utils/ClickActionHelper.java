package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paybase.common.analyse.Analytics;

/**
 * Tells the statistics which action of a page the user took.
 */
public class ClickActionHelper {
    private final String pageName;

    public ClickActionHelper(String pageName) {
        this.pageName = pageName;
    }

    public void onAction(String action) {
        Analytics.log(pageName, "onAction", action, "");
    }
}
