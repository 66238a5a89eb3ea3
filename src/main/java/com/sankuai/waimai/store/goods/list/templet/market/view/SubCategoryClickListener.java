package com.sankuai.waimai.store.goods.list.templet.market.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

/**
 * Told when a sub-category's tag is tapped.
 */
public interface SubCategoryClickListener {
    void onSubCategoryClick(View view, @NonNull GoodsPoiCategory category);
}
