package com.sankuai.meituan.mapsdk.maps;

/**
 * A camera change, made by {@link CameraUpdateFactory}.
 */
public class CameraUpdate {
    private final CameraUpdateMessage cameraUpdateMessage;

    CameraUpdate(CameraUpdateMessage cameraUpdateMessage) {
        this.cameraUpdateMessage = cameraUpdateMessage;
    }

    public CameraUpdateMessage getCameraUpdateMessage() {
        return cameraUpdateMessage;
    }
}
