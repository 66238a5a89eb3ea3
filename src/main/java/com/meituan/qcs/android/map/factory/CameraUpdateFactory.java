package com.meituan.qcs.android.map.factory;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.CameraUpdate2;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.EmptyBitmapDescriptor;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;

/**
 * 创建地图视角变化命令 {@link CameraUpdate2}。
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    private static EmptyBitmapDescriptor create(int type) {
        EmptyBitmapDescriptor update = new EmptyBitmapDescriptor();
        update.type = type;
        return update;
    }

    public static CameraUpdate2 zoomIn() {
        return create(0);
    }

    public static CameraUpdate2 zoomOut() {
        return create(1);
    }

    public static CameraUpdate2 zoomTo(float zoom) {
        EmptyBitmapDescriptor update = create(2);
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate2 zoomBy(float delta) {
        EmptyBitmapDescriptor update = create(3);
        update.delta = delta;
        return update;
    }

    public static CameraUpdate2 zoomBy(float delta, Point focus) {
        EmptyBitmapDescriptor update = create(4);
        update.delta = delta;
        update.focus = focus;
        return update;
    }

    public static CameraUpdate2 scrollBy(float x, float y) {
        EmptyBitmapDescriptor update = create(5);
        update.x = x;
        update.y = y;
        return update;
    }

    public static CameraUpdate2 newCameraPosition(CameraPosition2 cameraPosition) {
        EmptyBitmapDescriptor update = new EmptyBitmapDescriptor();
        update.setCameraPosition(cameraPosition);
        return update;
    }

    public static CameraUpdate2 newLatLng(LatLng latLng) {
        EmptyBitmapDescriptor update = create(7);
        update.latLng = latLng;
        return update;
    }

    public static CameraUpdate2 newLatLngZoom(LatLng latLng, float zoom) {
        EmptyBitmapDescriptor update = create(8);
        update.zoomLatLng = latLng;
        update.zoomValue = zoom;
        return update;
    }

    public static CameraUpdate2 newLatLngBounds(LatLngBounds2 bounds, int padding) {
        EmptyBitmapDescriptor update = create(9);
        update.bounds = bounds;
        update.padding = padding;
        return update;
    }

    public static CameraUpdate2 newLatLngBoundsRect(LatLngBounds2 bounds, int left, int right, int top, int bottom) {
        EmptyBitmapDescriptor update = new EmptyBitmapDescriptor();
        update.setBoundsRect(bounds, left, right, top, bottom);
        return update;
    }
}
