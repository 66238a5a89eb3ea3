package com.meituan.android.mrn.component.map.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.map.view.childview.PolylineView;

/**
 * Exposes PolylineView to React Native and forwards each prop to it; the view converts dp itself.
 */
public class MRNMapPolylineManager extends ViewGroupManager<PolylineView> {

    @Override
    public PolylineView createViewInstance(ThemedReactContext reactContext) {
        return new PolylineView(reactContext);
    }

    @ReactProp(name = "points")
    public void setPoints(PolylineView polylineView, ReadableArray points) {
        polylineView.setPoints(points);
    }

    @ReactProp(name = "lineCondition")
    public void setLineCondition(PolylineView polylineView, ReadableArray conditions) {
        polylineView.setLineCondition(conditions);
    }

    @ReactProp(name = "color")
    public void setColor(PolylineView polylineView, String color) {
        polylineView.setColor(color);
    }

    @ReactProp(name = "lineType")
    public void setLineType(PolylineView polylineView, int lineType) {
        polylineView.setLineType(lineType);
    }

    @ReactProp(name = "width")
    public void setWidth(PolylineView polylineView, float width) {
        polylineView.setWidth(width);
    }

    @Override
    @ReactProp(name = "zIndex")
    public void setZIndex(PolylineView polylineView, float zIndex) {
        polylineView.setZIndex(zIndex);
    }

    @ReactProp(name = "visible", defaultBoolean = true)
    public void setVisible(PolylineView polylineView, boolean visible) {
        polylineView.setVisible(visible);
    }

    @ReactProp(name = "alpha", defaultFloat = 1)
    public void setAlpha(PolylineView polylineView, float alpha) {
        polylineView.setAlpha(alpha);
    }

    @ReactProp(name = "clickable")
    public void setClickable(PolylineView polylineView, boolean clickable) {
        polylineView.setClickable(clickable);
    }

    @ReactProp(name = "textureName")
    public void setTextureName(PolylineView polylineView, ReadableMap texture) {
        polylineView.setTextureName(texture);
    }

    @ReactProp(name = "textureSpacing")
    public void setTextureSpacing(PolylineView polylineView, int spacing) {
        polylineView.setTextureSpacing(spacing);
    }

    @Override
    public String getName() {
        return "MRNMapPolyline";
    }
}
