package com.sankuai.waimai.business.page.common.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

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

    /** The codes as the request sends them: comma-separated. */
    public static String join(List<String> codes) {
        return codes == null ? "" : TextUtils.join(",", codes);
    }

    /** The codes of a comma-separated string; none for an empty one. */
    public static ArrayList<String> parseFilters(String codes) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                if (!TextUtils.isEmpty(code.trim())) {
                    list.add(code.trim());
                }
            }
        }
        return list;
    }

    /** One code, "" for none. */
    public static String parseFilter(String code) {
        return code == null ? "" : code.trim();
    }
}
