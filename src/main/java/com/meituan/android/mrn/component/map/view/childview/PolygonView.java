package com.meituan.android.mrn.component.map.view.childview;

import android.content.Context;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolygonOptions2;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的多边形：属性先存下，挂到地图时按其加上多边形，之后的改动直接改到多边形上（边框颜色只在挂上前生效）
 */
public final class PolygonView extends ReactViewGroup implements MapAttachListener {

    private final PolygonOptions2 options = new PolygonOptions2();
    private Polygon2 feature;

    public PolygonView(Context context) {
        super(context);
    }

    @Override
    public void onMapAttached(QcsMap map) {
        if (map != null && feature == null) {
            feature = map.addPolygon(options);
        }
    }

    @Override
    public void onMapDetached(QcsMap map) {
        if (feature != null) {
            feature.remove();
            feature = null;
        }
    }

    public void setCoordinates(ReadableArray coordinates) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; coordinates != null && i < coordinates.size(); i++) {
            ReadableMap point = coordinates.getMap(i);
            points.add(new LatLng(point.getDouble("latitude"), point.getDouble("longitude")));
        }
        options.points = points;
        if (feature != null) {
            feature.setPoints(points);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        options.strokeWidth = strokeWidth;
        if (feature != null) {
            feature.setStrokeWidth(strokeWidth);
        }
    }

    public void setFillColor(int color) {
        options.fillColor = color;
        if (feature != null) {
            feature.setFillColor(color);
        }
    }

    public void setStrokeColor(int color) {
        options.strokeColor = color;
    }

    public void setZIndex(int zIndex) {
        options.zIndex = zIndex;
        if (feature != null) {
            feature.setZIndex(zIndex);
        }
    }
}
