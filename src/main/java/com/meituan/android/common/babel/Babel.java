package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;

/**
 * The app's monitoring logs: real-time logs are sent at once, others with the next batch. Its
 * configuration comes through Horn (BabelDeploer).
 */
public final class Babel {

    private static volatile BabelDeploer deployer;

    private Babel() {
    }

    public static void init(Context context) {
        KiteFly.init(context);
        if (deployer == null) {
            deployer = new BabelDeploer(context);
        }
    }

    public static void log(Log log) {
        KiteFly.log(log);
    }

    public static void logRT(Log log) {
        KiteFly.logRT(log);
    }
}
