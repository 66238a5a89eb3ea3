package com.sankuai.waimai.platform.widget.filterbar.domain.model;

import java.util.ArrayList;

/**
 * The filter conditions the bar's panels show: groups of items, each a card, a list row or a
 * slider.
 */
public final class FilterDomain {

    private FilterDomain() {
    }

    /** An item that is not there (a gap in the group's list) shows nothing. */
    public static boolean isHidden(FilterGroup.FilterItem item) {
        return item == null;
    }

    /** A group of conditions: its title, how it shows (0 grid, 1 two columns, 2 sliders), its items. */
    public static class FilterGroup {
        public String title;
        public int displayType;
        public boolean singleChoice;
        public ArrayList<FilterItem> items = new ArrayList<>();

        /** One condition: its code (id and key), its texts and pictures, and its bubble. */
        public static class FilterItem {
            public String id;
            public String key;
            public String title;
            public String remarks;
            public String imageUrl;
            public String condText;
            public String condImageUrl;
            public String backgroundImageUrl;
            public BubbleInfo bubbleInfo;
        }

        /** The small bubble over an item (for example a new condition). */
        public static class BubbleInfo {
            public boolean show;
        }
    }
}
