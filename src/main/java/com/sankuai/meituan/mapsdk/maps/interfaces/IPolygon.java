package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * An area on the map, as a map vendor's adapter gives it to {@link com.sankuai.meituan.mapsdk.maps.model.Polygon}.
 */
public interface IPolygon {
    void remove();

    String getId();

    List<LatLng> getPoints();

    void setPoints(List<LatLng> points);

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

    boolean contains(LatLng latLng);
}
