package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * A camera change as plain data: its type tells which of the fields hold its parameters. Each map
 * vendor's adapter turns it into the vendor's own camera update.
 */
public class CameraUpdateMessage {
    public static final int ZOOM_IN = 0;
    public static final int ZOOM_OUT = 1;
    public static final int ZOOM_TO = 2;
    public static final int ZOOM_BY = 3;
    public static final int ZOOM_BY_FOCUS = 4;
    public static final int SCROLL_BY = 5;
    public static final int NEW_CAMERA_POSITION = 6;
    public static final int NEW_LATLNG = 7;
    public static final int NEW_LATLNG_ZOOM = 8;
    public static final int NEW_LATLNG_BOUNDS = 9;
    public static final int NEW_LATLNG_BOUNDS_RECT = 10;
    public static final int SCROLL_BY_2 = 11;
    public static final int NEW_LATLNG_BOUNDS_SIZE = 12;

    public int type;
    public float zoomToParamZoom;
    public float zoomByParamAmount;
    public float zoomByParamFocusAmount;
    public Point zoomByParamFocus;
    public float scrollByParamPixX;
    public float scrollByParamPixY;
    public CameraPosition newCameraPositionParamCameraPosition;
    public LatLng newLatLngParamLatLng;
    public LatLng newLatLngZoomParamLatLng;
    public float newLatLngZoomParamZoom;
    public LatLngBounds newLatLngBoundsParamBounds;
    public int newLatLngBoundsParamPadding;
    public LatLngBounds newLatLngBoundsRectParamBounds;
    public int newLatLngBoundsRectParamPaddingLeft;
    public int newLatLngBoundsRectParamPaddingRight;
    public int newLatLngBoundsRectParamPaddingTop;
    public int newLatLngBoundsRectParamPaddingBottom;
    public LatLngBounds newLatLngBoundsParamBounds2;
    public int width;
    public int height;
    public int newLatLngBoundsParamPadding2;

    public CameraUpdateMessage(int type) {
        this.type = type;
    }
}
