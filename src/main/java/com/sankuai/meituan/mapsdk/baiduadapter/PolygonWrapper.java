package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Stroke;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * A Baidu polygon as the SDK's polygon.
 */
public final class PolygonWrapper implements IPolygon {
    private final Polygon polygon;

    public PolygonWrapper(Polygon polygon) {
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
        return MapObjectConverter.LatLngConverter.toMeituanLatLngList(polygon.getPoints());
    }

    @Override
    public void setPoints(List<LatLng> points) {
        polygon.setPoints(MapObjectConverter.LatLngConverter.toBaiduLatLngList(points));
    }

    @Override
    public float getStrokeWidth() {
        return polygon.getStroke().strokeWidth;
    }

    @Override
    public void setStrokeWidth(float width) {
        polygon.setStroke(new Stroke((int) width, polygon.getStroke().color));
    }

    @Override
    public int getStrokeColor() {
        return polygon.getStroke().color;
    }

    @Override
    public void setStrokeColor(int color) {
        polygon.setStroke(new Stroke(polygon.getStroke().strokeWidth, color));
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
        polygon.setZIndex((int) zIndex);
    }

    @Override
    public boolean isVisible() {
        return polygon.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        polygon.setVisible(visible);
    }

    /** Whether the point lies inside the polygon (ray casting over latitude and longitude). */
    @Override
    public boolean contains(LatLng latLng) {
        List<LatLng> points = getPoints();
        if (latLng == null || points == null) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > latLng.latitude) != (b.latitude > latLng.latitude)
                    && latLng.longitude < (b.longitude - a.longitude) * (latLng.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
