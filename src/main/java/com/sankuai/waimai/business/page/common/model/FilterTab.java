package com.sankuai.waimai.business.page.common.model;

import android.text.TextUtils;

/**
 * A shop list's sort and filter choice as the list request sends it: the sort type as a number,
 * the activity filter codes as one comma-separated string.
 */
public final class FilterTab {

    private FilterTab() {
    }

    public static long toSortParam(int sortType) {
        return sortType;
    }

    public static String toFilterParam(String filterCodes) {
        return TextUtils.isEmpty(filterCodes) ? "" : filterCodes;
    }
}
