package com.meituan.android.mrn.component.map.viewmanager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.meituan.android.mrn.component.map.view.childview.MarkerIconView;

/**
 * Exposes MarkerIconView, a marker's icon drawn from its React children, to React Native.
 */
public class MRNMapMarkerIconManager extends ViewGroupManager<MarkerIconView> {

    @Override
    public MarkerIconView createViewInstance(ThemedReactContext reactContext) {
        return new MarkerIconView(reactContext);
    }

    @Override
    public String getName() {
        return "MRNMapMarkerIcon";
    }
}
