package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Polyline;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

import java.util.List;

/**
 * A Baidu polyline as the SDK's line. The options it was made from may be null (a line handed
 * back by a click).
 */
public final class PolylineWrapper implements IPolyline {
    private final Polyline polyline;
    private final PolylineOptions options;

    public PolylineWrapper(Polyline polyline, PolylineOptions options) {
        this.polyline = polyline;
        this.options = options;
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
        return MapObjectConverter.LatLngConverter.toMeituanLatLngList(polyline.getPoints());
    }

    @Override
    public void setPoints(List<LatLng> points) {
        polyline.setPoints(MapObjectConverter.LatLngConverter.toBaiduLatLngList(points));
    }

    @Override
    public float getWidth() {
        return polyline.getWidth();
    }

    @Override
    public void setWidth(float width) {
        polyline.setWidth((int) width);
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
        polyline.setZIndex((int) zIndex);
    }

    @Override
    public boolean isVisible() {
        return polyline.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        polyline.setVisible(visible);
    }
}
