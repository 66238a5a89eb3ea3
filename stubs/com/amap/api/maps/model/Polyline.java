// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/** A line kept by its AMap. */
public class Polyline {
    private final AMap map;
    private final String id;
    private final PolylineOptions options;

    public Polyline(AMap map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void setWidth(float width) {
        options.width(width);
    }

    public int getColor() {
        return options.getColor();
    }

    public void setColor(int color) {
        options.color(color);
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

    public void setDottedLine(boolean dottedLine) {
        options.setDottedLine(dottedLine);
    }

    public boolean isDottedLine() {
        return options.isDottedLine();
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        options.setCustomTexture(texture);
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
