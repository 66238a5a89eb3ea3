// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** A tile layer kept by its AMap. */
public class TileOverlay {
    private final AMap map;
    private final String id;
    private final TileOverlayOptions options;

    public TileOverlay(AMap map, String id, TileOverlayOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public TileProvider getTileProvider() {
        return options.tileProvider;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
