package com.dianping.base.push.pushservice.util;

import android.content.Context;

/**
 * The time pushes are checked against (their expiry).
 */
public final class PushTimeUtils {

    private PushTimeUtils() {
    }

    public static long currentTimeMillis(Context context) {
        return System.currentTimeMillis();
    }
}
