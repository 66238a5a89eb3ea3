package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;

public interface CategoryClickListener {
    /**
     * Description: 点击了分类
     *
     * @param category GoodsPoiCategory
     * @param position int
     */
    void onCategoryClick(final GoodsPoiCategory category, final int position);
}
