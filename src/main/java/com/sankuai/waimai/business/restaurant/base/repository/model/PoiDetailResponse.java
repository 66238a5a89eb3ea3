/*
 * Getter-only contract extending IMarketResponse with a Poi, its share tip and its notification
 * list.
 */
package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;

import java.io.Serializable;
import java.util.List;

public interface PoiDetailResponse extends IMarketResponse, Serializable {

    Poi getPoi();

    ShareTip getPoiShareTip();

    List<PoiNotification> getPoiNotifications();

    /**
     * Returns a primitive boolean, so implementations cannot report an unknown state.
     */
    boolean getHasHotSaleTag();
}
