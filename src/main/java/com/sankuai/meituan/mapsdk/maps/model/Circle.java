package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.ICircle;

/**
 * A circle on the map. Every call goes to the map vendor's circle behind it.
 */
public class Circle {
    private final ICircle delegate;

    public Circle(ICircle delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        delegate.remove();
    }

    public String getId() {
        return delegate.getId();
    }

    public LatLng getCenter() {
        return delegate.getCenter();
    }

    public void setCenter(LatLng center) {
        delegate.setCenter(center);
    }

    public double getRadius() {
        return delegate.getRadius();
    }

    public void setRadius(double radius) {
        delegate.setRadius(radius);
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
