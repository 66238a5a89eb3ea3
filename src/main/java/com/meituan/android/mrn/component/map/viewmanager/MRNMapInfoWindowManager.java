package com.meituan.android.mrn.component.map.viewmanager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.meituan.android.mrn.component.map.view.childview.MapChildLayout;

/**
 * Exposes MapChildLayout, the info window a marker shows, to React Native.
 */
public class MRNMapInfoWindowManager extends ViewGroupManager<MapChildLayout> {

    @Override
    public MapChildLayout createViewInstance(ThemedReactContext reactContext) {
        return new MapChildLayout(reactContext);
    }

    @Override
    public String getName() {
        return "MRNMapInfoWindow";
    }
}
