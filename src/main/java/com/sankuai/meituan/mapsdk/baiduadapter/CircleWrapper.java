package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Stroke;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICircle;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A Baidu circle as the SDK's circle.
 */
public final class CircleWrapper implements ICircle {
    private static final double EARTH_RADIUS = 6378137.0;
    private final Circle circle;

    public CircleWrapper(Circle circle) {
        this.circle = circle;
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public String getId() {
        return circle.getId();
    }

    @Override
    public LatLng getCenter() {
        return MapObjectConverter.LatLngConverter.toMeituanLatLng(circle.getCenter());
    }

    @Override
    public void setCenter(LatLng center) {
        circle.setCenter(MapObjectConverter.LatLngConverter.toBaiduLatLng(center));
    }

    @Override
    public double getRadius() {
        return circle.getRadius();
    }

    @Override
    public void setRadius(double radius) {
        circle.setRadius((int) radius);
    }

    @Override
    public float getStrokeWidth() {
        return circle.getStroke().strokeWidth;
    }

    @Override
    public void setStrokeWidth(float width) {
        circle.setStroke(new Stroke((int) width, circle.getStroke().color));
    }

    @Override
    public int getStrokeColor() {
        return circle.getStroke().color;
    }

    @Override
    public void setStrokeColor(int color) {
        circle.setStroke(new Stroke(circle.getStroke().strokeWidth, color));
    }

    @Override
    public int getFillColor() {
        return circle.getFillColor();
    }

    @Override
    public void setFillColor(int color) {
        circle.setFillColor(color);
    }

    @Override
    public float getZIndex() {
        return circle.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        circle.setZIndex((int) zIndex);
    }

    @Override
    public boolean isVisible() {
        return circle.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        circle.setVisible(visible);
    }

    /** Whether the point lies within the radius of the center (great-circle distance). */
    @Override
    public boolean contains(LatLng latLng) {
        LatLng center = getCenter();
        if (latLng == null || center == null) {
            return false;
        }
        double lat1 = Math.toRadians(center.latitude);
        double lat2 = Math.toRadians(latLng.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(latLng.longitude - center.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a)) <= getRadius();
    }
}
