package com.sankuai.waimai.business.page.kingkong.expose;

/**
 * Keys of the channel's category ids in the exposure statistics of its banner.
 */
public final class KingKongExposeConstants {
    public static final String KEY_MAIN_ID = "main_category_id";
    public static final String KEY_SUB_ID = "sub_category_id";
    public static final String KEY_EXTRA_ID = "extra_category_id";

    private KingKongExposeConstants() {
    }
}
