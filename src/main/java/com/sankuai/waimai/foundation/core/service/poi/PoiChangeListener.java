package com.sankuai.waimai.foundation.core.service.poi;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.List;

/**
 * Told of changes to one shop (PoiManager): its information, its cart, its order records and its
 * loaded categories. Each call names the shop's id; a listener skips the shops it does not show.
 */
public interface PoiChangeListener {

    void onPoiUpdated(long poiId);

    void onShopCartUpdated(long poiId, String poiName);

    void onShopCartUpdated(long poiId, String poiName, long spuId);

    void onShopCartUpdated(long poiId, String poiName, long spuId, boolean added);

    void onOrderRecordChanged(long poiId, OrderRecord orderRecord);

    void onOrderRecordsChanged(long poiId, List<OrderRecord> orderRecords);

    void onCategoryLoaded(long poiId, PoiCategory category, List<GoodsSpu> spus, int index, boolean hasMore, int count);
}
