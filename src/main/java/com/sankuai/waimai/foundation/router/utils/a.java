package com.sankuai.waimai.foundation.router.utils;

import android.content.Intent;

/**
 * Short form of BundleUtils for int extras.
 */
public final class a {

    private a() {
    }

    public static int a(Intent intent, String key, int defaultValue) {
        return BundleUtils.getIntExtra(intent, key, defaultValue);
    }
}
