/*
 * Plain data holders for groups of filter options, with no logic of their own.
 */
package com.sankuai.waimai.store.widget.filterbar.domain.model;

import java.util.ArrayList;

public final class FilterModel {

    public static final class FilterGroup {

        public String title;
        public boolean multiSelect;
        public int selectedCount;
        /**
         * Starts as an empty list, so it is non-null unless reassigned.
         */
        public ArrayList<FilterOption> options = new ArrayList<>();

        public static final class FilterOption {
            public FilterState state;
            public String name;
            public String value;
            public String id;
        }
    }
}
