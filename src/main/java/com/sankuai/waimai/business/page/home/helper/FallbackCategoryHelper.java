package com.sankuai.waimai.business.page.home.helper;

import com.sankuai.waimai.business.page.home.model.NavigateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories for a head that has none, neither given nor kept: the app ships none, so the
 * grid stays empty.
 */
public final class FallbackCategoryHelper {

    private FallbackCategoryHelper() {
    }

    public static List<NavigateItem> getCategoryList() {
        return new ArrayList<>();
    }
}
