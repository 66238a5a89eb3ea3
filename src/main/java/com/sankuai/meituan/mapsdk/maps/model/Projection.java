package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.interfaces.IProjection;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegion;

/**
 * Between coordinates and the map view's pixels, through the map vendor's projection.
 */
public class Projection {
    private final IProjection delegate;

    public Projection(IProjection delegate) {
        this.delegate = delegate;
    }

    public Point toScreenLocation(LatLng latLng) {
        return delegate.toScreenLocation(latLng);
    }

    public LatLng fromScreenLocation(Point point) {
        return delegate.fromScreenLocation(point);
    }

    public VisibleRegion getVisibleRegion() {
        return delegate.getVisibleRegion();
    }
}
