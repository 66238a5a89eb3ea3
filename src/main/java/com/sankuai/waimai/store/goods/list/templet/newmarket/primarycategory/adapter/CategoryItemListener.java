package com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.adapter;

import android.view.View;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

/**
 * Store code of a package with no first-commit file (written from its callers): what the
 * all-goods tab's category list asks of its owner: the position of the selected category, and
 * reporting a category shown.
 */
public interface CategoryItemListener extends ListCallback {
    int getCategoryPosition(GoodsPoiCategory category);

    void reportCategoryExposure(GoodsPoiCategory category, int position, View view);
}
