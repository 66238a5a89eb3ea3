package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A circle on the map, as a map vendor's adapter gives it to {@link com.sankuai.meituan.mapsdk.maps.model.Circle}.
 */
public interface ICircle {
    void remove();

    String getId();

    LatLng getCenter();

    void setCenter(@NonNull LatLng center);

    double getRadius();

    void setRadius(double radius);

    float getStrokeWidth();

    void setStrokeWidth(float width);

    int getStrokeColor();

    void setStrokeColor(int color);

    int getFillColor();

    void setFillColor(int color);

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean contains(@NonNull LatLng latLng);
}
