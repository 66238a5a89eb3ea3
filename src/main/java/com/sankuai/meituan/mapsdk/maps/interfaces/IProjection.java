package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Between coordinates and screen pixels, as a map vendor's adapter gives it to
 * {@link com.sankuai.meituan.mapsdk.maps.model.Projection}.
 */
public interface IProjection {
    Point toScreenLocation(LatLng latLng);

    LatLng fromScreenLocation(Point point);

    /** The part of the map the view shows; null where the map gives none. */
    default VisibleRegion getVisibleRegion() {
        return null;
    }
}
