package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MTMap;

/**
 * One map vendor behind the SDK's map view: it makes the vendor's own view, and gives that view's
 * lifecycle and its map.
 */
public interface MapAdapter {
    View getInnerMapView(Context context);

    View getInnerMapView(Context context, AttributeSet attrs);

    View getInnerMapView(Context context, AttributeSet attrs, int defStyle);

    InnerMapView getMapView();

    MTMap getMap();

    /** 0 AMap, 1 Tencent, 2 Baidu. */
    int getMapType();
}
