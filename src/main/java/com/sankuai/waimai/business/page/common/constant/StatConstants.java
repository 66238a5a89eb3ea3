package com.sankuai.waimai.business.page.common.constant;

/**
 * Event ids of the channel pages' statistics.
 */
public final class StatConstants {
    public static final String BACK_CLICK = "b_waimai_page_back_click";

    private StatConstants() {
    }
}
