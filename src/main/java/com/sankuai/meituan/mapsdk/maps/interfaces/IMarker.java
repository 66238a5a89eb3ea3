package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * A marker on the map, as a map vendor's adapter gives it to {@link com.sankuai.meituan.mapsdk.maps.model.Marker}.
 */
public interface IMarker {
    void remove();

    Object getObject();

    void setObject(Object object);

    String getId();

    LatLng getPosition();

    void setPosition(@NonNull LatLng position);

    String getTitle();

    void setTitle(@NonNull String title);

    String getSnippet();

    void setSnippet(@NonNull String snippet);

    void setIcon(@NonNull BitmapDescriptor icon);

    void setAnchor(float u, float v);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    void showInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    boolean isVisible();

    void setVisible(boolean visible);

    void setRotateAngle(float rotateAngle);

    void destroy();

    void startAnimation(Animation animation);

    void setToTop();

    void setMarkerOptions(MarkerOptions markerOptions);

    MarkerOptions getOptions(Context context);

    float getZIndex();

    void setZIndex(float zIndex);

    void setPositionByPixels(int x, int y);

    void setClickable(boolean clickable);

    void setInfoWindowEnable(boolean enable);

    boolean isInfoWindowEnable();

    /** The vendor's own marker object. */
    Object getPlatformMarker();
}
