package com.meituan.qcs.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapViewDelegate;

/**
 * 可随其他 View 移动、缩放的地图 View，地图类型由 xml 的 mapType 属性给出。
 */
public class TextureMapView extends AbstractMapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Pair<? extends View, MapViewDelegate> createMapView(Context context, AttributeSet attributeSet, int i) {
        return mapAdapter.createInnerTextureMapView(context, attributeSet, i);
    }
}
