// Stand-in for the map layer's adapter over Tencent's map SDK (map type 2 of AbstractMapView): it
// hands each view on to the in-house SDK's adapter, MeituanMapAdapter, whose vendor 0 is the AMap
// stand-in (com.amap.api); it keeps no map of its own.
package com.meituan.qcs.android.map.tencentadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapViewDelegate;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter;

public class TencentMapAdapter implements MapViewFactory {

    private final MapViewFactory mapSdk = new MeituanMapAdapter(0);

    @Override
    public Pair<? extends View, MapViewDelegate> createInnerMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        return mapSdk.createInnerMapView(context, attrs, defStyleAttr);
    }

    @Override
    public Pair<? extends View, MapViewDelegate> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        return mapSdk.createInnerTextureMapView(context, attrs, defStyleAttr);
    }
}
