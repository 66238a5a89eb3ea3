package com.sankuai.waimai.store.platform.shop.model;

import com.sankuai.waimai.store.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import java.util.List;

public class OperationPoiCategory extends PoiCategory {
    public List<PoiItem> poiItemsForMarket;

    public List<PoiItem> getPoiItemsForMarket() {
        return poiItemsForMarket;
    }
}
