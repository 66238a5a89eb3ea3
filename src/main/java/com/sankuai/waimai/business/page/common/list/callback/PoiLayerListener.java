/*
 * Listener for a float layer: onFloatAction is handed a CollectStateCallback, and onFloatDismissed
 * receives the shop whose layer closed.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

public interface PoiLayerListener {
    void onFloatAction(CollectStateCallback callback);

    void onFloatDismissed(Poi poi);
}
