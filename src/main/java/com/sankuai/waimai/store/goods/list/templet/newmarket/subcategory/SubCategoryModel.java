package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

/**
 * One entry of the sub-category row: a category (type 0) or the "more" entry (type 1, no category).
 */
public final class SubCategoryModel {
    public GoodsPoiCategory category;
    public int type;

    public SubCategoryModel(GoodsPoiCategory category, int type) {
        this.category = category;
        this.type = type;
    }
}
