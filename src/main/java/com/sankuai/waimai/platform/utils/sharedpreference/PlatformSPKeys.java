package com.sankuai.waimai.platform.utils.sharedpreference;

/**
 * Keys of the platform's preferences (SharedPrefs).
 */
public final class PlatformSPKeys {
    /** The ad mark's picture that shop rows show beside an ad shop's name. */
    public static final String key_poi_ad_icon_url = "key_poi_ad_icon_url";
    /** The home header's dynamic layouts, as the last answer gave them. */
    public static final String key_dynamic_xml = "key_dynamic_xml";
    /** The app version that the stored per-address label counts belong to. */
    public static final String OLD_VERSION = "old_version";
    /** How often the checkout's address-label bar was closed, per address. */
    public static final String WM_ORDER_CONFIRM_LABEL_COUNT = "wm_order_confirm_label_count";
    static final String ACT_INFO_SHOW_ENABLED = "act_info_show_enabled";
    static final String RESTRICTED = "restricted";

    private PlatformSPKeys() {
    }
}
