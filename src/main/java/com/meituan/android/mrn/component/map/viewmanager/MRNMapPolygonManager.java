/*
 * Bridges a map polygon overlay to React Native as a native component. The constructor reads
 * display metrics from the application context once, createViewInstance builds one PolygonView per
 * JS element, and each @ReactProp setter pushes a changed prop (coordinates, stroke width, fill
 * and stroke colour, z-order) onto that view. Every method first asks PatchProxy whether another
 * handler should take the call and, if so, lets accessDispatch run it in place of the body. Stroke
 * width depends on the metrics captured in the constructor.
 */
package com.meituan.android.mrn.component.map.viewmanager;

import android.util.DisplayMetrics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.map.utils.DisplayUtils;
import com.meituan.android.mrn.component.map.view.childview.PolygonView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNMapPolygonManager extends ViewGroupManager<PolygonView> {
    /**
     * Static redirect handle that each method copies into a local and passes to PatchProxy before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once at construction and read only by setStrokeWidth to scale dp to pixels.
     */
    private DisplayMetrics metrics;

    public MRNMapPolygonManager(ReactApplicationContext reactContext) {
        Object[] os = {reactContext};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        // When PatchProxy.isSupport reports support for this call, accessDispatch handles it and
        // the body below is skipped.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "26e22ba48253a685956a89275017ee9f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "26e22ba48253a685956a89275017ee9f");
            return;
        }
        metrics = DisplayUtils.getDisplayMetrics2(reactContext);
    }

    @Override
    public PolygonView createViewInstance(ThemedReactContext reactContext) {
        Object[] os = {reactContext};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        // Same dispatch check; here the object returned by accessDispatch is cast to PolygonView
        // and becomes the created view.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "40f335d0b30557dbff49eba606612ec8",
                4611686018427387904L)) {
            return (PolygonView) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "40f335d0b30557dbff49eba606612ec8");
        }
        // Each JS polygon element gets its own view, bound to the themed context React Native
        // supplies.
        return new PolygonView(reactContext);
    }

    @ReactProp(name = "coordinates")
    public void setCoordinate(PolygonView polygonView, ReadableArray coordinates) {
        Object[] os = {polygonView, coordinates};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0497af51e9b9988cc0b401b8b88da803",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0497af51e9b9988cc0b401b8b88da803");
            return;
        }
        // The array is passed through as is; PolygonView alone interprets its entries.
        polygonView.setCoordinates(coordinates);

    }


    /**
     * Stroke width is given in dp and converted to pixels.
     */
    @ReactProp(name = "strokeWidth", defaultFloat = 1)
    public void setStrokeWidth(PolygonView polygonView, float strokeWidth) {
        Object[] os = {polygonView, strokeWidth};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "aa444375ccbf8f34506a0558a989d1ab",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "aa444375ccbf8f34506a0558a989d1ab");
            return;
        }

        // Example: strokeWidth 2 on a screen with density 3.0 gives 6.0 px; when the prop is unset
        // the default 1 gives 3.0 px.
        polygonView.setStrokeWidth(strokeWidth * metrics.density);
    }

    /**
     * The default is opaque red in ARGB, applied when JS leaves fillColor unset or clears it.
     */
    @ReactProp(name = "fillColor", customType = "Color", defaultInt = 0xFFFF0000)
    public void setFillColor(PolygonView polygonView, int color) {
        Object[] os = {polygonView, color};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "97b2c3195f8ebe757395a048769f1ea6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "97b2c3195f8ebe757395a048769f1ea6");
            return;
        }

        polygonView.setFillColor(color);
    }

    /**
     * Stroke colour shares the same opaque red default as the fill.
     */
    @ReactProp(name = "strokeColor", customType = "Color", defaultInt = 0xFFFF0000)
    public void setStrokeColor(PolygonView polygonView, int color) {
        Object[] os = {polygonView, color};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "cbf2300ac574f7af3b041c6d26469ce0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "cbf2300ac574f7af3b041c6d26469ce0");
            return;
        }

        polygonView.setStrokeColor(color);
    }

    @Override
    @ReactProp(name = "zIndex", defaultFloat = 1)
    public void setZIndex(PolygonView polygonView, float zIndex) {
        Object[] os = {polygonView, zIndex};
        ChangeQuickRedirect changeQuickRedirect = MRNMapPolygonManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "883525f5363604654593251c64727462",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "883525f5363604654593251c64727462");
            return;
        }

        // The float is cast to int, which truncates toward zero: 2.7 becomes 2 and -1.5 becomes
        // -1, while the default 1 stays 1.
        polygonView.setZIndex((int) zIndex);
    }

    @Override
    public String getName() {
        // JS code looks up this component by this exact string, so renaming it breaks the binding
        // on the JS side.
        return "MRNMapPolygon";
    }
}
