package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;

import java.util.List;

/**
 * A line on the map. Every call goes to the map vendor's line behind it.
 */
public class Polyline {
    private final IPolyline delegate;
    private boolean eraseable;

    public Polyline(IPolyline delegate) {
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

    public float getWidth() {
        return delegate.getWidth();
    }

    public void setWidth(float width) {
        delegate.setWidth(width);
    }

    public int getColor() {
        return delegate.getColor();
    }

    public void setColor(int color) {
        delegate.setColor(color);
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

    /** Whether the part of the line already travelled may be erased. */
    public void setEraseable(boolean eraseable) {
        this.eraseable = eraseable;
    }

    public boolean isEraseable() {
        return eraseable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && delegate.equals(((Polyline) o).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
