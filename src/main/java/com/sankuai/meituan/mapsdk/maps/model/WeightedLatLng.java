package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A point of a heat map with its weight.
 */
public class WeightedLatLng {
    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }

    public WeightedLatLng(LatLng latLng) {
        this(latLng, 1);
    }
}
