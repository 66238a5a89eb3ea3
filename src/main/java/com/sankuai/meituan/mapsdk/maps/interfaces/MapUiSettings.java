package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The switches of a vendor map's controls and gestures, behind {@link com.sankuai.meituan.mapsdk.maps.UiSettings}.
 */
public interface MapUiSettings {
    boolean isZoomControlsEnabled();

    void setZoomControlsEnabled(boolean enabled);

    int getLogoPosition();

    void setLogoPosition(int position);

    boolean isZoomGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    boolean isScrollGesturesEnabled();

    void setScrollGesturesEnabled(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    boolean isAllGesturesEnabled();

    void setAllGesturesEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setZoomPosition(int position);

    void setRotateGesturesEnabled(boolean enabled);

    boolean isRotateGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    void setGestureScaleByMapCenter(boolean enabled);
}
