package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;

/**
 * The Baidu vendor of the SDK's map view: it makes a Baidu TextureMapView, keeps it behind the
 * view adapter {@link #mapView} (and its operations as {@link #mapDelegate}), and gives its map
 * as a {@link BaiduMTMap}. BaseMapAdapter creates it by name for map type 2.
 */
public final class BaiduMapWrapper implements MapAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    com.sankuai.meituan.mapsdk.baiduadapter.MapAdapter mapView;
    com.sankuai.meituan.mapsdk.baiduadapter.MapAdapter.ButtonAdapter mapDelegate;
    private BaiduMTMap map;
    private BaiduMapViewAdapter innerMapView;

    /**
     * @param delegateFlag whether the adapter stands in for another one; the Baidu view is the same either way
     */
    public BaiduMapWrapper(boolean delegateFlag) {
    }

    @Override
    public View getInnerMapView(Context context) {
        return attach(context, new TextureMapView(context));
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs) {
        return attach(context, new TextureMapView(context, attrs));
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        return attach(context, new TextureMapView(context, attrs, defStyle));
    }

    private View attach(Context context, TextureMapView view) {
        mapView = new com.sankuai.meituan.mapsdk.baiduadapter.MapAdapter(view);
        mapDelegate = mapView.control;
        map = new BaiduMTMap(this, view.getMap(), context);
        innerMapView = new BaiduMapViewAdapter(context, this);
        return view;
    }

    public BaiduMap getBaiduMap() {
        return mapView.getMap();
    }

    @Override
    public InnerMapView getMapView() {
        return innerMapView;
    }

    @Override
    public MTMap getMap() {
        return map;
    }

    @Override
    public int getMapType() {
        return 2;
    }
}
