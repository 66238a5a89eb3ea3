package com.sankuai.waimai.store.platform.shop.model;

import com.sankuai.waimai.store.platform.domain.core.poi.PoiItem;
import java.io.Serializable;
import java.util.List;

public class OperationPoiCategory implements Serializable {
    public List<PoiItem> poiItemsForMarket;

    public List<PoiItem> getPoiItemsForMarket() {
        return poiItemsForMarket;
    }
}
