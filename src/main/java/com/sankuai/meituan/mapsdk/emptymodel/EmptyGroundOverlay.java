package com.sankuai.meituan.mapsdk.emptymodel;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Stands for a ground image the map could not add: it keeps nothing and shows nothing, so its
 * callers need no null checks.
 */
public class EmptyGroundOverlay implements IGroundOverlay {
    @Override
    public void setPosition(LatLng position) {
    }

    @Override
    public LatLng getPosition() {
        return null;
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setDimensions(float width, float height) {
    }

    @Override
    public double getWidth() {
        return 0;
    }

    @Override
    public double getHeight() {
        return 0;
    }

    @Override
    public void setPositionFromBounds(LatLngBounds bounds) {
    }

    @Override
    public LatLngBounds getBounds() {
        return null;
    }

    @Override
    public void setTransparency(float transparency) {
    }

    @Override
    public float getTransparency() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public float getZIndex() {
        return 0;
    }

    @Override
    public void setZIndex(float zIndex) {
    }

    @Override
    public void remove() {
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public Bundle getExtraInfo() {
        return null;
    }

    @Override
    public void setExtraInfo(Bundle extraInfo) {
    }

    @Override
    public void setAnchor(float u, float v) {
    }

    @Override
    public float getAnchorU() {
        return 0;
    }

    @Override
    public float getAnchorV() {
        return 0;
    }

    @Override
    public void setBearing(float bearing) {
    }

    @Override
    public float getBearing() {
        return 0;
    }
}
