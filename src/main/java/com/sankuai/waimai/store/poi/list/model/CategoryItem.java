/*
 * Holds a category's code and display name, either given directly or copied from a CategoryInfo.
 */
package com.sankuai.waimai.store.poi.list.model;

import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;

public final class CategoryItem {
    public String code;
    public String name;

    public CategoryItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Reads both fields from categoryInfo, so a null argument throws NullPointerException.
     */
    public CategoryItem(CategoryInfo categoryInfo) {
        this.code = categoryInfo.code;
        this.name = categoryInfo.name;
    }
}
