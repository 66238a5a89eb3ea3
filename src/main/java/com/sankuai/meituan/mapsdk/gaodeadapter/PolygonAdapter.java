package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's area on an AMap Polygon.
 */
public final class PolygonAdapter implements IPolygon {
    private final Polygon polygon;

    public PolygonAdapter(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public void remove() {
        polygon.remove();
    }

    @Override
    public String getId() {
        return polygon.getId();
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng latLng : polygon.getPoints()) {
            points.add(ModelConverter.toLatLng(latLng));
        }
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        polygon.setPoints(ModelConverter.convertLatLngList(points));
    }

    @Override
    public float getStrokeWidth() {
        return polygon.getStrokeWidth();
    }

    @Override
    public void setStrokeWidth(float width) {
        polygon.setStrokeWidth(width);
    }

    @Override
    public int getStrokeColor() {
        return polygon.getStrokeColor();
    }

    @Override
    public void setStrokeColor(int color) {
        polygon.setStrokeColor(color);
    }

    @Override
    public int getFillColor() {
        return polygon.getFillColor();
    }

    @Override
    public void setFillColor(int color) {
        polygon.setFillColor(color);
    }

    @Override
    public float getZIndex() {
        return polygon.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        polygon.setZIndex(zIndex);
    }

    @Override
    public boolean isVisible() {
        return polygon.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        polygon.setVisible(visible);
    }

    @Override
    public boolean contains(LatLng latLng) {
        return polygon.contains(ModelConverter.toAmapLatLng(latLng));
    }
}
