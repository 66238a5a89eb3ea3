package com.dianping.base.push.pushservice;

import android.content.Context;

import java.util.Locale;

/**
 * The region the push service registers for: the device's country, taken once at start-up.
 */
public final class RegionUtil {

    static volatile String region = "";

    private RegionUtil() {
    }

    public static void init(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        region = locale == null ? "" : locale.getCountry();
    }
}
