/*
 * Builds an inner map view together with its lifecycle delegate, in plain and texture-backed
 * variants.
 */
package com.meituan.qcs.android.map.interfaces;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

public interface MapViewFactory {

    /**
     * first is the View to place in the layout; second receives the Activity lifecycle calls and
     * exposes the QcsMap.
     */
    Pair<? extends View, MapViewDelegate> createInnerMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    Pair<? extends View, MapViewDelegate> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr);
}
