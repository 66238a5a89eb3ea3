package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;

/**
 * An image laid on the map. Every call goes to the map vendor's overlay behind it.
 */
public class GroundOverlay {
    private final IGroundOverlay delegate;

    public GroundOverlay(IGroundOverlay delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        delegate.remove();
    }

    public String getId() {
        return delegate.getId();
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }

    public void setDimensions(float width, float height) {
        delegate.setDimensions(width, height);
    }

    public double getWidth() {
        return delegate.getWidth();
    }

    public double getHeight() {
        return delegate.getHeight();
    }

    public LatLngBounds getBounds() {
        return delegate.getBounds();
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        delegate.setPositionFromBounds(bounds);
    }

    public float getTransparency() {
        return delegate.getTransparency();
    }

    public void setTransparency(float transparency) {
        delegate.setTransparency(transparency);
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public float getBearing() {
        return delegate.getBearing();
    }

    public void setBearing(float bearing) {
        delegate.setBearing(bearing);
    }
}
