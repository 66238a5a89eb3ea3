// Stand-in for the server-time SDK: with no server to sync with, the server clock is the device clock.
package com.meituan.android.time;

public final class ServerClock {
    private ServerClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
