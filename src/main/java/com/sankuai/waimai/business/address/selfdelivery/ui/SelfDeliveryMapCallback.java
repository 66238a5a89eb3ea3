package com.sankuai.waimai.business.address.selfdelivery.ui;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * What the self-pickup map tells its page: a shop marker tapped or selected, and the walking route
 * found between two points (null points when none was found).
 */
public interface SelfDeliveryMapCallback {
    void onPoiClicked(long poiId);

    void onPoiSelected(LatLng latLng, int distance);

    void onRouteResult(LatLng start, LatLng end, List<LatLng> points);
}
