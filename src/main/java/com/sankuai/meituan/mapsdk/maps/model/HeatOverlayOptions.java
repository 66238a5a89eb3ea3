package com.sankuai.meituan.mapsdk.maps.model;

import java.util.Collection;

/**
 * What a heat map is made from: its points (plain or weighted), radius and gradient.
 */
public class HeatOverlayOptions {
    private Collection<LatLng> data;
    private Collection<WeightedLatLng> weightedData;
    private int radius = 12;
    private int[] colors = {0xff66e1ff, 0xffff0000};
    private float[] startPoints = {0.2f, 1f};

    public HeatOverlayOptions data(Collection<LatLng> data) {
        this.data = data;
        return this;
    }

    public HeatOverlayOptions weightedData(Collection<WeightedLatLng> weightedData) {
        this.weightedData = weightedData;
        return this;
    }

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public HeatOverlayOptions gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
        return this;
    }

    public Collection<LatLng> getData() {
        return data;
    }

    public Collection<WeightedLatLng> getWeightedData() {
        return weightedData;
    }

    public int getRadius() {
        return radius;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getStartPoints() {
        return startPoints;
    }
}
