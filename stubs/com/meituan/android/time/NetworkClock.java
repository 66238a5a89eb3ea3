// Stand-in for the time SDK's network clock: there is no time server to ask here, so it is the
// SNTP stand-in's clock (the device clock).
package com.meituan.android.time;

public final class NetworkClock {
    private NetworkClock() {
    }

    public static long currentTimeMillis() {
        return SntpClock.currentTimeMillis();
    }
}
