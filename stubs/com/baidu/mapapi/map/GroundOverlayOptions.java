// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {
    BitmapDescriptor image;
    LatLng position;
    float width = -1;
    float height = -1;
    LatLngBounds bounds;
    float anchorX = 0.5f;
    float anchorY = 0.5f;
    float transparency = 1.0f;
    Bundle extraInfo;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public GroundOverlayOptions dimensions(float width) {
        this.width = width;
        return this;
    }

    public GroundOverlayOptions dimensions(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (image == null || (position == null && bounds == null)) {
            throw new IllegalArgumentException("a ground overlay needs an image and a position or bounds");
        }
        return new GroundOverlay(this);
    }
}
