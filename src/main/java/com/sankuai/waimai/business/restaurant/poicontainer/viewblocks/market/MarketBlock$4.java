package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

/**
 * A category row shown in the category list is logged with the shop and its tag.
 */
public final class MarketBlock$4 implements MarketCategoryAdapter.OnCategoryBindListener {
    public final MarketBlock block;

    public MarketBlock$4(MarketBlock marketBlock) {
        this.block = marketBlock;
    }

    @Override
    public final void onCategoryBind(PoiCategory category, int position) {
        if (category != null) {
            JudasLogger.view("").put("poi_id", this.block.poiDataSource.getPoiId()).put("category_id", category.getTagCode()).put("index", position).send();
        }
    }
}
