/*
 * Pairs integer cell coordinates with a list of map LatLng points.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class LatLngArea {

    public int cellX;
    public int cellY;
    public List<LatLng> points;
}
