package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Point;

import com.baidu.mapapi.map.Projection;
import com.sankuai.meituan.mapsdk.maps.interfaces.IProjection;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegion;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * A Baidu map's projection as the SDK's: points to view pixels and back, and the region the view
 * shows (its corners, from the map view's size).
 */
public final class ProjectionWrapper implements IProjection {
    private final Projection projection;
    private final BaiduMapWrapper wrapper;

    public ProjectionWrapper(Projection projection, BaiduMapWrapper wrapper) {
        this.projection = projection;
        this.wrapper = wrapper;
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        return projection.toScreenLocation(MapObjectConverter.LatLngConverter.toBaiduLatLng(latLng));
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return MapObjectConverter.LatLngConverter.toMeituanLatLng(projection.fromScreenLocation(point));
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        int width = wrapper.mapDelegate.getWidth();
        int height = wrapper.mapDelegate.getHeight();
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight)
                .include(farLeft).include(farRight).build();
        return new BaiduVisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
