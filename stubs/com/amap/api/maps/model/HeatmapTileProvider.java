// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Heat-map tiles: keeps the weighted points, radius and gradient; nothing is rendered. */
public class HeatmapTileProvider implements TileProvider {
    private final List<WeightedLatLng> data;
    private final int radius;
    private final Gradient gradient;

    HeatmapTileProvider(Builder builder) {
        this.data = builder.data;
        this.radius = builder.radius;
        this.gradient = builder.gradient;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public int getRadius() {
        return radius;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public static class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();
        private int radius = 12;
        private Gradient gradient;

        public Builder data(Collection<LatLng> latLngs) {
            for (LatLng latLng : latLngs) {
                data.add(new WeightedLatLng(latLng, 1));
            }
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> weighted) {
            data.addAll(weighted);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            if (data.isEmpty()) {
                throw new IllegalStateException("no data for the heat map");
            }
            return new HeatmapTileProvider(this);
        }
    }
}
