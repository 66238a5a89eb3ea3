package com.sankuai.waimai.business.page.home.head.banner;

/**
 * Whether the home head shows its banner; on unless the app's settings turn it off.
 */
public final class BannerSwitch {
    static boolean enabled = true;

    private BannerSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
