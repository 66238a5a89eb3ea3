// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    private CameraPosition camera;
    private boolean zoomControlsEnabled = true;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
