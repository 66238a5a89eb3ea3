package com.sankuai.meituan.android.knb;

import com.sankuai.waimai.platform.PlatformInfo;

/**
 * The device's uuid that the web container's requests carry: the platform's.
 */
public final class UuidProvider {
    private static final UuidProvider INSTANCE = new UuidProvider();

    private UuidProvider() {
    }

    public static UuidProvider getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        return PlatformInfo.getInstance().getUuid();
    }
}
