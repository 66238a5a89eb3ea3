// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, worked out against the map's current camera and view size. */
public class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, Projection projection) {
        return change.apply(current, projection);
    }
}
