// Stand-in for the maker's device id library: the device id under the name the log and config
// libraries use.
package com.meituan.uuid;

import android.content.Context;

public final class CouponStatsReporter {

    private static final CouponStatsReporter INSTANCE = new CouponStatsReporter();

    /** Hands out the device id. */
    public interface ActionListener {
        String obtainUuid(Context context);
    }

    private static final ActionListener LISTENER = new ActionListener() {
        @Override
        public String obtainUuid(Context context) {
            return d.a().a(context);
        }
    };

    public static CouponStatsReporter getInstance() {
        return INSTANCE;
    }

    public static ActionListener getActionListener() {
        return LISTENER;
    }

    public String getUUID(Context context) {
        return d.a().a(context);
    }
}
