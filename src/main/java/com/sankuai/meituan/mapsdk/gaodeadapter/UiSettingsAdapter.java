package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapUiSettings;

/**
 * The SDK's map settings on an AMap UiSettings.
 */
public final class UiSettingsAdapter implements MapUiSettings {
    private final com.amap.api.maps.UiSettings uiSettings;

    public UiSettingsAdapter(com.amap.api.maps.UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        return uiSettings.isZoomControlsEnabled();
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        uiSettings.setZoomControlsEnabled(enabled);
    }

    @Override
    public int getLogoPosition() {
        return uiSettings.getLogoPosition();
    }

    @Override
    public void setLogoPosition(int position) {
        uiSettings.setLogoPosition(position);
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return uiSettings.isZoomGesturesEnabled();
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        uiSettings.setZoomGesturesEnabled(enabled);
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return uiSettings.isScrollGesturesEnabled();
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        uiSettings.setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        uiSettings.setMyLocationButtonEnabled(enabled);
    }

    @Override
    public boolean isAllGesturesEnabled() {
        return uiSettings.isScrollGesturesEnabled() && uiSettings.isZoomGesturesEnabled()
                && uiSettings.isRotateGesturesEnabled() && uiSettings.isTiltGesturesEnabled();
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        uiSettings.setAllGesturesEnabled(enabled);
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        uiSettings.setScaleControlsEnabled(enabled);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        uiSettings.setCompassEnabled(enabled);
    }

    @Override
    public boolean isCompassEnabled() {
        return uiSettings.isCompassEnabled();
    }

    @Override
    public void setZoomPosition(int position) {
        uiSettings.setZoomPosition(position);
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        uiSettings.setRotateGesturesEnabled(enabled);
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return uiSettings.isRotateGesturesEnabled();
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        uiSettings.setTiltGesturesEnabled(enabled);
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        uiSettings.setGestureScaleByMapCenter(enabled);
    }
}
