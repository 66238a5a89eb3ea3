package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * An image laid on the map, as a map vendor's adapter gives it to
 * {@link com.sankuai.meituan.mapsdk.maps.model.GroundOverlay}.
 */
public interface IGroundOverlay {
    void setPosition(LatLng position);

    LatLng getPosition();

    void setWidth(float width);

    void setDimensions(float width, float height);

    double getWidth();

    double getHeight();

    void setPositionFromBounds(LatLngBounds bounds);

    LatLngBounds getBounds();

    void setTransparency(float transparency);

    float getTransparency();

    boolean isVisible();

    void setVisible(boolean visible);

    float getZIndex();

    void setZIndex(float zIndex);

    void remove();

    String getId();

    Bundle getExtraInfo();

    void setExtraInfo(Bundle extraInfo);

    void setAnchor(float u, float v);

    float getAnchorU();

    float getAnchorV();

    void setBearing(float bearing);

    float getBearing();
}
