package com.sankuai.waimai.platform.domain.manager.bubble;

/**
 * Keeps which red-dot bubbles the mine tab has, and gives a tab's badge from them.
 */
public class BubbleStatusManager {
    /** Id of the mine tab in a tab config. */
    public static final int TAB_MINE = 3;
    private static final BubbleStatusManager INSTANCE = new BubbleStatusManager();

    public boolean hasPremiumBubble;
    public boolean hasFunBubble;

    public static BubbleStatusManager getInstance() {
        return INSTANCE;
    }

    /** The badge count of the tab at this position of the config: 1 when the mine tab has a bubble. */
    public int getTabBadge(int[] tabConfig, int index) {
        if (tabConfig == null || index < 0 || index >= tabConfig.length || tabConfig[index] != TAB_MINE) {
            return 0;
        }
        return hasPremiumBubble || hasFunBubble ? 1 : 0;
    }
}
