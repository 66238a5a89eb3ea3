package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.interfaces.IProjection;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * The SDK's projection on an AMap Projection.
 */
public final class ProjectionAdapter implements IProjection {
    private final com.amap.api.maps.Projection projection;

    public ProjectionAdapter(com.amap.api.maps.Projection projection) {
        this.projection = projection;
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        return projection.toScreenLocation(ModelConverter.toAmapLatLng(latLng));
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return ModelConverter.toLatLng(projection.fromScreenLocation(point));
    }
}
