package com.sankuai.waimai.store.widgets.filterbar.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The filters offered over a channel list, in groups.
 */
public class FilterConditionResponse implements Serializable {
    public List<FilterGroup> groups;

    public static class FilterGroup implements Serializable {
        public String title;
        public List<FilterItem> items;

        /**
         * One filter: its code, its name or icon, or a picture in place of both.
         */
        public static class FilterItem implements Serializable {
            public String code;
            public String name;
            public String url;
            public String backgroundUrl;
            public BubbleInfoBean bubbleInfo;
        }
    }
}
