package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import com.sankuai.waimai.log.judas.ButtonEvents;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * A drag of the category list is logged once per drag (JudasSlideScrollListener).
 */
public final class MarketBlock$5 implements ButtonEvents {
    public final MarketBlock block;

    public MarketBlock$5(MarketBlock marketBlock) {
        this.block = marketBlock;
    }

    @Override
    public final void onSlide() {
        JudasLogger.click("").put("poi_id", this.block.poiDataSource.getPoiId()).send();
    }
}
