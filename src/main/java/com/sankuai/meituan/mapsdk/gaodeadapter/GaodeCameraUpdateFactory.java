package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Makes AMap camera updates from the SDK's parameters.
 */
public final class GaodeCameraUpdateFactory {
    private GaodeCameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(ModelConverter.toAmapCameraPosition(position));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(ModelConverter.toAmapLatLng(latLng));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(ModelConverter.toAmapLatLng(latLng), zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdateFactory.newLatLngBounds(ModelConverter.toAMapLatLngBounds(bounds), padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return CameraUpdateFactory.newLatLngBounds(ModelConverter.toAMapLatLngBounds(bounds), width, height, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        return CameraUpdateFactory.newLatLngBoundsRect(ModelConverter.toAMapLatLngBounds(bounds), paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    public static CameraUpdate scrollBy(float x, float y) {
        return CameraUpdateFactory.scrollBy(x, y);
    }

    public static CameraUpdate scrollBy2(float x, float y) {
        return CameraUpdateFactory.scrollBy(x, y);
    }

    public static CameraUpdate zoomBy(float amount) {
        return CameraUpdateFactory.zoomBy(amount);
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        return CameraUpdateFactory.zoomBy(amount, focus);
    }

    public static CameraUpdate zoomIn() {
        return CameraUpdateFactory.zoomIn();
    }

    public static CameraUpdate zoomOut() {
        return CameraUpdateFactory.zoomOut();
    }

    public static CameraUpdate zoomTo(float zoom) {
        return CameraUpdateFactory.zoomTo(zoom);
    }
}
