package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * A line on the map, as a map vendor's adapter gives it to {@link com.sankuai.meituan.mapsdk.maps.model.Polyline}.
 */
public interface IPolyline {
    void remove();

    String getId();

    List<LatLng> getPoints();

    void setPoints(List<LatLng> points);

    float getWidth();

    void setWidth(float width);

    int getColor();

    void setColor(int color);

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);
}
