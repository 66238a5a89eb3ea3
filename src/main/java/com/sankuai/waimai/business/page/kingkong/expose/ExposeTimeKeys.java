package com.sankuai.waimai.business.page.kingkong.expose;

/**
 * Keys of a card's exposure times in the statistics: when it came into sight, when it left, and
 * how long it stayed.
 */
public final class ExposeTimeKeys {
    public static final String KEY_START_TIME = "expose_start_time";
    public static final String KEY_END_TIME = "expose_end_time";
    public static final String KEY_DURATION = "expose_duration";

    private ExposeTimeKeys() {
    }
}
