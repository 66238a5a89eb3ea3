// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** An image laid on the ground, kept by its AMap. */
public class GroundOverlay {
    private final AMap map;
    private final String id;
    private final GroundOverlayOptions options;

    public GroundOverlay(AMap map, String id, GroundOverlayOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        options.bounds = null;
    }

    public LatLngBounds getBounds() {
        return options.bounds;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        options.positionFromBounds(bounds);
    }

    public float getWidth() {
        return options.width;
    }

    public float getHeight() {
        return options.height;
    }

    public void setDimensions(float width) {
        options.width = width;
    }

    public void setDimensions(float width, float height) {
        options.width = width;
        options.height = height;
    }

    public float getBearing() {
        return options.bearing;
    }

    public void setBearing(float bearing) {
        options.bearing = bearing;
    }

    public float getTransparency() {
        return options.transparency;
    }

    public void setTransparency(float transparency) {
        options.transparency = transparency;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
