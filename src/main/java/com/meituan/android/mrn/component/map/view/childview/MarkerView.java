package com.meituan.android.mrn.component.map.view.childview;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;

/**
 * 地图上的标记：位置先存下，挂到地图时按其加上标记，之后的移动直接改到标记上。图标是子视图 MarkerIconView
 * 画成的位图，信息窗是交给它的 MapChildLayout（不在视图树里，由地图显示）
 */
public final class MarkerView extends ReactViewGroup implements MarkerHost, MapAttachListener {

    private final MarkerOptions2 options = new MarkerOptions2();
    private Marker2 marker;
    private MapChildLayout infoWindow;

    public MarkerView(Context context) {
        super(context);
    }

    @Override
    public void onMapAttached(QcsMap map) {
        if (map != null && marker == null) {
            marker = map.addMarker(options);
        }
    }

    @Override
    public void onMapDetached(QcsMap map) {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    public void setCoordinate(ReadableMap coordinate) {
        options.position = new LatLng(coordinate.getDouble("latitude"), coordinate.getDouble("longitude"));
        if (marker != null) {
            marker.setPosition(options.position);
        }
    }

    public void setInfoWindow(MapChildLayout infoWindow) {
        infoWindow.setParentMarker(this);
        this.infoWindow = infoWindow;
    }

    @Override
    public Marker2 getMarker() {
        return marker;
    }

    @Override
    public double getLat() {
        return options.position.latitude;
    }

    @Override
    public double getLng() {
        return options.position.longitude;
    }

    @Override
    public int getMarkerIconWidth() {
        MarkerIconView icon = getIconView();
        return icon != null ? icon.getMarkerContentWidth() : 0;
    }

    @Override
    public int getMarkerIconHeight() {
        MarkerIconView icon = getIconView();
        return icon != null ? icon.getMarkerContentHeight() : 0;
    }

    @Override
    public float getAnchorU() {
        return options.anchorU;
    }

    @Override
    public float getAnchorV() {
        return options.anchorV;
    }

    @Override
    public View getInfoWindow() {
        return infoWindow;
    }

    @Override
    public View getInfoContents() {
        // the whole window is the page's own layout
        return null;
    }

    private MarkerIconView getIconView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MarkerIconView) {
                return (MarkerIconView) getChildAt(i);
            }
        }
        return null;
    }
}
