// Stand-in for the UnionPay TSM start of the quick-pass module (the TSM service can't be had):
// it keeps what the app hands in, so that the module's reports reach the app's callback.
package com.meituan.android.quickpass.uptsm;

import android.app.Application;

import com.meituan.android.quickpass.uptsm.common.utils.StatisticsUtils;

public final class TSMInit {
    public static Application application;
    public static String version;

    private TSMInit() {
    }

    public static void init(Application app, String sdkVersion, StatisticsUtils.Pv3Callback callback) {
        application = app;
        version = sdkVersion;
        StatisticsUtils.callback = callback;
    }
}
