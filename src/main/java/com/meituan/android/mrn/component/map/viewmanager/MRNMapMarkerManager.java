package com.meituan.android.mrn.component.map.viewmanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.map.view.childview.MapChildLayout;
import com.meituan.android.mrn.component.map.view.childview.MarkerView;

/**
 * Exposes MarkerView to React Native. Its icon child stays in the view tree, where it is drawn; its
 * info window is handed to the marker instead, for the map to show.
 */
public class MRNMapMarkerManager extends ViewGroupManager<MarkerView> {

    @Override
    public MarkerView createViewInstance(ThemedReactContext reactContext) {
        return new MarkerView(reactContext);
    }

    @ReactProp(name = "coordinate")
    public void setCoordinate(MarkerView markerView, ReadableMap coordinate) {
        markerView.setCoordinate(coordinate);
    }

    @Override
    public void addView(MarkerView parent, View child, int index) {
        if (child instanceof MapChildLayout) {
            parent.setInfoWindow((MapChildLayout) child);
            return;
        }
        super.addView(parent, child, index);
    }

    @Override
    public String getName() {
        return "MRNMapMarker";
    }
}
