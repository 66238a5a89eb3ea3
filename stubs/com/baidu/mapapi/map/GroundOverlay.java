// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlay extends Overlay {
    private LatLng position;
    private double width;
    private double height;
    private LatLngBounds bounds;
    private float anchorX;
    private float anchorY;
    private float transparency;

    GroundOverlay(GroundOverlayOptions options) {
        position = options.position;
        width = options.width;
        height = options.height;
        bounds = options.bounds;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
        transparency = options.transparency;
        visible = options.visible;
        zIndex = options.zIndex;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position != null ? position : bounds.getCenter();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.bounds = null;
    }

    public void setDimensions(int width) {
        this.width = width;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        this.position = null;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }
}
