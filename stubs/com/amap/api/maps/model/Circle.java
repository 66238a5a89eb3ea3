// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;

/** A circle kept by its AMap. */
public class Circle {
    private final AMap map;
    private final String id;
    private final CircleOptions options;

    public Circle(AMap map, String id, CircleOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public void setCenter(LatLng center) {
        options.center(center);
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void setRadius(double radius) {
        options.radius(radius);
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth(width);
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public void setFillColor(int color) {
        options.fillColor(color);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean contains(LatLng point) {
        return AMapUtils.calculateLineDistance(options.getCenter(), point) <= options.getRadius();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
