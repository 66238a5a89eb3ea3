package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewDelegate;

/**
 * The SDK's map view. It holds the map vendor's own view, chosen by a {@link BaseMapAdapter}: from
 * the stored remote config (or {@link MapsInitializer}) when made from a layout, or the vendor
 * type given to the constructor. The host calls the lifecycle methods from its own.
 */
public class MapView extends FrameLayout {
    private final BaseMapAdapter mapAdapter;

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MapsInitializer.initialize(context);
        mapAdapter = new DynamicMapAdapter(false);
        addInnerView(mapAdapter.getInnerMapView(context, attrs, defStyle));
    }

    /**
     * @param mapType the map vendor, 0 AMap, 1 Tencent, 2 Baidu; a remote config may change it
     */
    public MapView(Context context, int mapType) {
        super(context);
        MapsInitializer.initialize(context);
        mapAdapter = new SpecialMapAdapter(mapType, false);
        addInnerView(mapAdapter.getInnerMapView(context));
    }

    private void addInnerView(View inner) {
        addView(inner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MapAdapter getMapAdapter() {
        return mapAdapter;
    }

    public MTMap getMap() {
        return mapAdapter.getMap();
    }

    public UiSettings getUiSettings() {
        return mapAdapter.getMapView().getUiSettings();
    }

    public void setMapType(int mapType) {
        mapAdapter.getMapView().setMapType(mapType);
    }

    public void setTrafficEnabled(boolean enabled) {
        mapAdapter.getMapView().setTrafficEnabled(enabled);
    }

    /** Takes effect where the vendor's view supports custom styles. */
    public void setCustomMapStylePath(String path) {
        InnerMapView view = mapAdapter.getMapView();
        if (view instanceof MapViewDelegate) {
            ((MapViewDelegate) view).setCustomMapStylePath(path);
        }
    }

    public void setMapCustomEnable(boolean enable) {
        InnerMapView view = mapAdapter.getMapView();
        if (view instanceof MapViewDelegate) {
            ((MapViewDelegate) view).setMapCustomEnable(enable);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mapAdapter.getMapView().onCreate(savedInstanceState);
    }

    public void onStart() {
        mapAdapter.getMapView().onStart();
    }

    public void onResume() {
        mapAdapter.getMapView().onResume();
    }

    public void onPause() {
        mapAdapter.getMapView().onPause();
    }

    public void onStop() {
        mapAdapter.getMapView().onStop();
    }

    public void onDestroy() {
        mapAdapter.getMapView().onDestroy();
    }

    public void onLowMemory() {
        mapAdapter.getMapView().onLowMemory();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapAdapter.getMapView().onSaveInstanceState(outState);
    }
}
