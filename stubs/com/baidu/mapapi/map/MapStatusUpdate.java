// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

/** A change of a map's status, worked out against the map it is applied to. */
public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(BaiduMap map);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
