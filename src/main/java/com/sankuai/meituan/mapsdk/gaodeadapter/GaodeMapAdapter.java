/*
 * Builds an AMap TextureMapView and exposes it through the SDK's map interfaces. Each
 * getInnerMapView overload creates the view, then attach wraps its map and the view itself, and
 * the getters hand out those wrappers. The nested view class forwards lifecycle, UI settings,
 * visibility and custom style calls to a MapViewAdapter over the same view. Map type and traffic
 * calls go straight to the AMap map instead. A view must be created before the map or map view is
 * requested, because both fields start out null.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewDelegate;

/**
 * The AMap vendor of the SDK's map view: it makes an AMap TextureMapView, gives its map as a
 * {@link GaodeMTMap} and drives its lifecycle through a {@link MapViewAdapter}. BaseMapAdapter
 * creates it by name for map type 0.
 */
public final class GaodeMapAdapter implements MapAdapter {
    /**
     * Both fields stay null until a getInnerMapView overload runs, so getMap and getMapView return
     * null before then.
     */
    private MTMap map;
    private GaodeInnerMapView innerMapView;

    /**
     * @param delegateFlag whether the adapter stands in for another one; the AMap view is the same either way
     */
    public GaodeMapAdapter(boolean delegateFlag) {
    }

    @Override
    public View getInnerMapView(Context context) {
        return attach(new TextureMapView(context));
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs) {
        return attach(new TextureMapView(context, attrs));
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        return attach(new TextureMapView(context, attrs, defStyle));
    }

    /**
     * Each call overwrites both fields, so once two views are made the getters describe only the
     * second; since both wrappers come from the same view, the map and the map view always belong
     * together.
     */
    private View attach(TextureMapView view) {
        map = new GaodeMTMap(view.getMap());
        innerMapView = new GaodeInnerMapView(view);
        return view;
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
        return 0;
    }

    /**
     * The AMap view as the SDK's map view drives it, custom style included.
     */
    static final class GaodeInnerMapView implements InnerMapView, MapViewDelegate {
        private final TextureMapView view;
        /**
         * Created once per view in the constructor; the lifecycle, settings, visibility and style
         * calls below all pass straight to it.
         */
        private final MapViewAdapter lifecycle;

        GaodeInnerMapView(TextureMapView view) {
            this.view = view;
            this.lifecycle = new MapViewAdapter(view);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            lifecycle.onCreate(savedInstanceState);
        }

        @Override
        public void onStart() {
            lifecycle.onStart();
        }

        @Override
        public void onStop() {
            lifecycle.onStop();
        }

        @Override
        public void onResume() {
            lifecycle.onResume();
        }

        @Override
        public void onPause() {
            lifecycle.onPause();
        }

        @Override
        public void onDestroy() {
            lifecycle.onDestroy();
        }

        @Override
        public void onLowMemory() {
            lifecycle.onLowMemory();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            lifecycle.onSaveInstanceState(outState);
        }

        @Override
        public UiSettings getUiSettings() {
            return lifecycle.getUiSettings();
        }

        @Override
        public void setVisibility(int visibility) {
            lifecycle.setVisibility(visibility);
        }

        @Override
        public void setMapCustomEnable(boolean enable) {
            lifecycle.setMapCustomEnable(enable);
        }

        @Override
        public void setCustomMapStylePath(String path) {
            lifecycle.setCustomMapStylePath(path);
        }

        @Override
        public void setMapType(int mapType) {
            // Map type and traffic skip the lifecycle adapter and act on the AMap map itself, and
            // the int is handed to AMap unchanged.
            view.getMap().setMapType(mapType);
        }

        @Override
        public void setTrafficEnabled(boolean enabled) {
            view.getMap().setTrafficEnabled(enabled);
        }

        @Override
        public void setEmptyText(String text) {
        }
    }
}
