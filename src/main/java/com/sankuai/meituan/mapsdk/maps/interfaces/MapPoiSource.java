package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A point of interest that the map shows on its own, such as a shop in the base map.
 */
public interface MapPoiSource {
    String getName();

    LatLng getPosition();
}
