package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's line on an AMap Polyline.
 */
public final class PolylineAdapter implements IPolyline {
    private final Polyline polyline;

    public PolylineAdapter(Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public void remove() {
        polyline.remove();
    }

    @Override
    public String getId() {
        return polyline.getId();
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng latLng : polyline.getPoints()) {
            points.add(ModelConverter.toLatLng(latLng));
        }
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        polyline.setPoints(ModelConverter.convertLatLngList(points));
    }

    @Override
    public float getWidth() {
        return polyline.getWidth();
    }

    @Override
    public void setWidth(float width) {
        polyline.setWidth(width);
    }

    @Override
    public int getColor() {
        return polyline.getColor();
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
    }

    @Override
    public float getZIndex() {
        return polyline.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        polyline.setZIndex(zIndex);
    }

    @Override
    public boolean isVisible() {
        return polyline.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        polyline.setVisible(visible);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PolylineAdapter && ((PolylineAdapter) o).polyline.equals(polyline);
    }

    @Override
    public int hashCode() {
        return polyline.hashCode();
    }
}
