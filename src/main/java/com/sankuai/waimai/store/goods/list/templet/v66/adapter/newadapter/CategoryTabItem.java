/*
 * Pairs a category with a tab kind: 0 for a category tab, and 1 with a null category for "more".
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter;

import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

public final class CategoryTabItem {

    public GoodsPoiCategory category;

    public int type;

    public CategoryTabItem(GoodsPoiCategory category, int type) {
        this.category = category;
        this.type = type;
    }
}
