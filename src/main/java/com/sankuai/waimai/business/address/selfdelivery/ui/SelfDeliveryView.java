package com.sankuai.waimai.business.address.selfdelivery.ui;

import com.amap.api.maps.model.LatLng;

/**
 * The self-pickup page as its locator sees it: told of each new fix of the user's position.
 */
public interface SelfDeliveryView {
    void onLocated(LatLng latLng);
}
