// Stand-in for the SNTP time SDK: there is no time server to ask here, so the clock is the device clock.
package com.meituan.android.time;

import android.content.Context;

public final class SntpClock {
    private SntpClock() {
    }

    public static void init(Context context) {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
