// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A heat map over weighted points; {@link BaiduMap#addHeatMap} shows it until removed. */
public class HeatMap {
    final List<WeightedLatLng> data;
    final int radius;
    final Gradient gradient;
    BaiduMap map;

    HeatMap(Builder builder) {
        data = builder.data;
        radius = builder.radius;
        gradient = builder.gradient;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.heatMap = null;
            map = null;
        }
    }

    public static class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();
        private int radius = 12;
        private Gradient gradient;

        public Builder data(Collection<LatLng> points) {
            for (LatLng point : points) {
                data.add(new WeightedLatLng(point));
            }
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.addAll(points);
            return this;
        }

        public Builder radius(int radius) {
            if (radius < 10 || radius > 50) {
                throw new IllegalArgumentException("radius must be within 10 and 50");
            }
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatMap build() {
            if (data.isEmpty()) {
                throw new IllegalStateException("a heat map needs data");
            }
            return new HeatMap(this);
        }
    }
}
