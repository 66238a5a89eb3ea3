// Stand-in for the UnionPay TSM module's statistics: holds the app's pv3 callback (see TSMInit).
package com.meituan.android.quickpass.uptsm.common.utils;

public final class StatisticsUtils {
    public static Pv3Callback callback;

    private StatisticsUtils() {
    }

    public interface Pv3Callback {
        void reportPv3(long cid, String type, int stage, int env, int issuer, int err, int retries, int duration, String remark);
    }
}
