package com.sankuai.waimai.platform.domain.manager.location.model;

import android.support.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A route from the map service: the points of its line, from the origin to the destination.
 */
@Keep
public class RouteResult {
    @SerializedName("points")
    public List<LatLng> points;
}
