package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon;

import java.util.List;

/**
 * An area on the map. Every call goes to the map vendor's area behind it.
 */
public class Polygon {
    private final IPolygon delegate;

    public Polygon(IPolygon delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        delegate.remove();
    }

    public String getId() {
        return delegate.getId();
    }

    public List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        delegate.setPoints(points);
    }

    public float getStrokeWidth() {
        return delegate.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        delegate.setStrokeWidth(width);
    }

    public int getStrokeColor() {
        return delegate.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    public int getFillColor() {
        return delegate.getFillColor();
    }

    public void setFillColor(int color) {
        delegate.setFillColor(color);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public boolean contains(LatLng latLng) {
        return delegate.contains(latLng);
    }
}
