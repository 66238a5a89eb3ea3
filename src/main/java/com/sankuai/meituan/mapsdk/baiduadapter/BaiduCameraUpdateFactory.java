package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Point;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Makes Baidu map status updates from the SDK's camera parameters. Baidu's overlook is negative
 * downwards, so the tilt changes sign (MapStatusConverter takes it back as its absolute value).
 */
public final class BaiduCameraUpdateFactory {
    private BaiduCameraUpdateFactory() {
    }

    public static MapStatusUpdate newCameraPosition(CameraPosition position) {
        MapStatus status = new MapStatus.Builder()
                .target(MapObjectConverter.LatLngConverter.toBaiduLatLng(position.target))
                .zoom(position.zoom).overlook(-position.tilt).rotate(position.bearing).build();
        return MapStatusUpdateFactory.newMapStatus(status);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return MapStatusUpdateFactory.newLatLng(MapObjectConverter.LatLngConverter.toBaiduLatLng(latLng));
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return MapStatusUpdateFactory.newLatLngZoom(MapObjectConverter.LatLngConverter.toBaiduLatLng(latLng), zoom);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return MapStatusUpdateFactory.newLatLngBounds(MapObjectConverter.toBaiduBounds(bounds),
                Math.max(1, width - 2 * padding), Math.max(1, height - 2 * padding));
    }

    public static MapStatusUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                      int paddingTop, int paddingBottom) {
        return MapStatusUpdateFactory.newLatLngBounds(MapObjectConverter.toBaiduBounds(bounds),
                paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static MapStatusUpdate scrollBy(float x, float y) {
        return MapStatusUpdateFactory.scrollBy((int) x, (int) y);
    }

    public static MapStatusUpdate scrollBy2(float x, float y) {
        return MapStatusUpdateFactory.scrollBy((int) x, (int) y);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return MapStatusUpdateFactory.zoomBy(amount);
    }

    public static MapStatusUpdate zoomBy(float amount, Point focus) {
        return MapStatusUpdateFactory.zoomBy(amount, focus);
    }

    public static MapStatusUpdate zoomIn() {
        return MapStatusUpdateFactory.zoomIn();
    }

    public static MapStatusUpdate zoomOut() {
        return MapStatusUpdateFactory.zoomOut();
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return MapStatusUpdateFactory.zoomTo(zoom);
    }
}
