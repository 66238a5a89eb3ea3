package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * What the sub-category row's entries tell their host.
 */
public interface SubCategoryCallback extends ListCallback {
    void onCategoryExposure(GoodsPoiCategory goodsPoiCategory, int position, List<Long> brandIds);
}
