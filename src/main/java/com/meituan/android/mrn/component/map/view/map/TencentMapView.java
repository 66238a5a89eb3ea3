package com.meituan.android.mrn.component.map.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.interfaces.MapViewDelegate;

/**
 * 给定地图类型的普通地图 View，内部地图由该类型的适配器创建
 */
public final class TencentMapView extends AbstractMapView {

    private final int mapType;

    public TencentMapView(Context context, int mapType) {
        super(context, mapType);
        this.mapType = mapType;
    }

    @Override
    public Pair<? extends View, MapViewDelegate> createMapView(Context context, AttributeSet attributeSet, int i) {
        return mapAdapter.createInnerMapView(context, attributeSet, i);
    }

    public int getMapType() {
        return mapType;
    }
}
