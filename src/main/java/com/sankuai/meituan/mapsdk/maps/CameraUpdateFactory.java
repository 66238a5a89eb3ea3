package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Makes the camera changes that {@link MTMap#moveCamera} and {@link MTMap#animateCamera} take.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(new CameraUpdateMessage(CameraUpdateMessage.ZOOM_IN));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(new CameraUpdateMessage(CameraUpdateMessage.ZOOM_OUT));
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.ZOOM_TO);
        message.zoomToParamZoom = zoom;
        return new CameraUpdate(message);
    }

    public static CameraUpdate zoomBy(float amount) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.ZOOM_BY);
        message.zoomByParamAmount = amount;
        return new CameraUpdate(message);
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.ZOOM_BY_FOCUS);
        message.zoomByParamFocusAmount = amount;
        message.zoomByParamFocus = focus;
        return new CameraUpdate(message);
    }

    public static CameraUpdate scrollBy(float x, float y) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.SCROLL_BY);
        message.scrollByParamPixX = x;
        message.scrollByParamPixY = y;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_CAMERA_POSITION);
        message.newCameraPositionParamCameraPosition = position;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_LATLNG);
        message.newLatLngParamLatLng = latLng;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_LATLNG_ZOOM);
        message.newLatLngZoomParamLatLng = latLng;
        message.newLatLngZoomParamZoom = zoom;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_LATLNG_BOUNDS);
        message.newLatLngBoundsParamBounds = bounds;
        message.newLatLngBoundsParamPadding = padding;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_LATLNG_BOUNDS_SIZE);
        message.newLatLngBoundsParamBounds2 = bounds;
        message.width = width;
        message.height = height;
        message.newLatLngBoundsParamPadding2 = padding;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.NEW_LATLNG_BOUNDS_RECT);
        message.newLatLngBoundsRectParamBounds = bounds;
        message.newLatLngBoundsRectParamPaddingLeft = paddingLeft;
        message.newLatLngBoundsRectParamPaddingRight = paddingRight;
        message.newLatLngBoundsRectParamPaddingTop = paddingTop;
        message.newLatLngBoundsRectParamPaddingBottom = paddingBottom;
        return new CameraUpdate(message);
    }
}
