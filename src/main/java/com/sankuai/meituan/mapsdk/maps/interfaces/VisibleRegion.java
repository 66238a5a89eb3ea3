package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * The part of the map a view shows: its four corners and the box holding them.
 */
public interface VisibleRegion {
    LatLngBounds getLatLngBounds();

    LatLng getNearLeft();

    LatLng getNearRight();

    LatLng getFarLeft();

    LatLng getFarRight();
}
