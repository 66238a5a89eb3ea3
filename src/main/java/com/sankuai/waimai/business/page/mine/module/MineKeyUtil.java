package com.sankuai.waimai.business.page.mine.module;

/**
 * Preference keys of the mine page.
 */
public final class MineKeyUtil {
    private MineKeyUtil() {
    }

    /** The key that records the bubble of this entry at this version as seen. */
    public static String buildBubbleKey(int funCode, int version) {
        return "mine_fun_bubble_" + funCode + "_" + version;
    }
}
