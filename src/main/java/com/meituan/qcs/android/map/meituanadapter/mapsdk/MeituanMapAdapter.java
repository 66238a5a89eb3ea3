/*
 * Builds the SDK's map views for a map type fixed at construction, pairing each view with the
 * delegate that drives it. createInnerMapView pairs a MapView with a MapViewController.
 * createInnerTextureMapView pairs a TextureMapView with a MapViewAdapter. Both methods first let
 * PatchProxy dispatch to an installed replacement.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapViewDelegate;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

/**
 * Adaptation of MapSdk
 */
@Keep
public class MeituanMapAdapter implements MapViewFactory {

    /**
     * Static hook passed to PatchProxy at the top of each method to look up an installed
     * replacement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed both to each view's constructor and to its setMapType call, so every view this
     * factory creates uses the same type.
     */
    private int mMapType;

    public MeituanMapAdapter(int mapType) {
        Object[] objArr = {Integer.valueOf(mapType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c5374b89439790c59b91e606ac3dfea", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c5374b89439790c59b91e606ac3dfea");
            return;
        }
        this.mMapType = mapType;
    }

    @Override
    public Pair<? extends View, MapViewDelegate> createInnerMapView(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "679c57d4149182dd2a21e1c016d987a0", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "679c57d4149182dd2a21e1c016d987a0");
        }
        // A new view and a new delegate are made on every call and nothing is cached, so each
        // returned pair is independent.
        MapView mapView = new MapView(context, this.mMapType);
        mapView.setMapType(this.mMapType);
        MapViewController mapViewController = new MapViewController(mapView);
        return new Pair<>(mapView, mapViewController);
    }

    @Override
    public Pair<? extends View, MapViewDelegate> createInnerTextureMapView(Context context, @Nullable AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4537ba96b8489c95f753056e75318f31", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4537ba96b8489c95f753056e75318f31");
        }
        // Follows the same sequence as createInnerMapView, but the texture view is paired with a
        // MapViewAdapter instead of a MapViewController.
        TextureMapView mapView = new TextureMapView(context, this.mMapType);
        mapView.setMapType(this.mMapType);
        MapViewAdapter mapViewAdapter = new MapViewAdapter(mapView);
        return new Pair<>(mapView, mapViewAdapter);
    }
}
