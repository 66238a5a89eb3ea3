/*
 * Notified with a store's poiId when food is added or a store is selected.
 */
package com.sankuai.waimai.store.api.poi;

import com.sankuai.waimai.platform.domain.core.order.OrderRecord;

public interface PoiListener {
    void onFoodAdded(long poiId, OrderRecord orderRecord);

    void onPoiSelected(long poiId);
}
