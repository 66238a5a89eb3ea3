package com.sankuai.waimai.business.page.home.helper;

import com.sankuai.waimai.business.page.home.model.NavigateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories the home head showed last, for an answer that brings none.
 */
public final class CategoryListHelper {
    private static List<NavigateItem> categoryList;

    private CategoryListHelper() {
    }

    public static synchronized void setCategoryList(List<NavigateItem> list) {
        categoryList = list == null ? null : new ArrayList<>(list);
    }

    public static synchronized List<NavigateItem> getCategoryList() {
        return categoryList == null ? null : new ArrayList<>(categoryList);
    }
}
