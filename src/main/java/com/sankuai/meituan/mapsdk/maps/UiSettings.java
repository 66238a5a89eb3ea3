package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapUiSettings;

/**
 * The switches of the map's controls and gestures, set on the map vendor's settings behind it.
 */
public class UiSettings {
    private final MapUiSettings delegate;

    public UiSettings(MapUiSettings delegate) {
        this.delegate = delegate;
    }

    public boolean isZoomControlsEnabled() {
        return delegate.isZoomControlsEnabled();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        delegate.setZoomControlsEnabled(enabled);
    }

    public int getLogoPosition() {
        return delegate.getLogoPosition();
    }

    public void setLogoPosition(int position) {
        delegate.setLogoPosition(position);
    }

    public boolean isZoomGesturesEnabled() {
        return delegate.isZoomGesturesEnabled();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        delegate.setZoomGesturesEnabled(enabled);
    }

    public boolean isScrollGesturesEnabled() {
        return delegate.isScrollGesturesEnabled();
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        delegate.setScrollGesturesEnabled(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        delegate.setMyLocationButtonEnabled(enabled);
    }

    public boolean isAllGesturesEnabled() {
        return delegate.isAllGesturesEnabled();
    }

    public void setAllGesturesEnabled(boolean enabled) {
        delegate.setAllGesturesEnabled(enabled);
    }

    public void setScaleControlsEnabled(boolean enabled) {
        delegate.setScaleControlsEnabled(enabled);
    }

    public boolean isCompassEnabled() {
        return delegate.isCompassEnabled();
    }

    public void setCompassEnabled(boolean enabled) {
        delegate.setCompassEnabled(enabled);
    }

    public void setZoomPosition(int position) {
        delegate.setZoomPosition(position);
    }

    public boolean isRotateGesturesEnabled() {
        return delegate.isRotateGesturesEnabled();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        delegate.setRotateGesturesEnabled(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        delegate.setTiltGesturesEnabled(enabled);
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        delegate.setGestureScaleByMapCenter(enabled);
    }
}
