/*
 * Adapts an inner map-view interface onto a BaiduMapWrapper by forwarding lifecycle callbacks and
 * a few display settings to the wrapper's mapView field. Each method first asks PatchProxy whether
 * a replacement is registered on the static changeQuickRedirect for that method. If one is,
 * accessDispatch handles the call and the normal body is skipped. Most forwarding methods then
 * repeat the same check against BaiduMapWrapper.changeQuickRedirect, with the wrapper as target,
 * before touching mapView. The constructor's context is kept only for the map view's onCreate, and
 * the settings object is built on first request and then reused.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;

/**
 * Final class: callers reach it through the InnerMapView interface, and every override is also
 * final.
 */
public final class BaiduMapViewAdapter implements InnerMapView {

    /**
     * Static hook read by every method's PatchProxy check. When no replacement applies, the checks
     * fall through to the normal bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored only so onCreate can pass it to mapView.onCreate; the lifecycle onCreate itself
     * receives no context.
     */
    private Context context;
    /**
     * Created lazily by getUiSettings and reused afterwards, so callers share a single instance
     * per adapter.
     */
    private UiSettings uiSettings;
    /**
     * Target of all forwarding; onCreate, onStart, onResume, onPause and onDestroy do nothing
     * further when it is null.
     */
    private BaiduMapWrapper wrapper;

    public BaiduMapViewAdapter(Context context, BaiduMapWrapper wrapper) {
        Object[] objArr = {context, wrapper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The argument array mirrors the constructor parameters so a registered replacement
        // receives them in the same order; a dispatched constructor returns before either field is
        // assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b60696be63556262106144b716f2c907", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b60696be63556262106144b716f2c907");
            return;
        }
        this.context = context;
        this.wrapper = wrapper;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "951fe1e0ea1d2f2e0eb71f861765f651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "951fe1e0ea1d2f2e0eb71f861765f651");
        } else if (this.wrapper != null) {
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            // The wrapper-level check receives the stored context plus the bundle, matching the
            // two-argument mapView.onCreate call below.
            Object[] objArr2 = {this.context, bundle};
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            // Second check keyed on the wrapper's own hook: a replacement registered there takes
            // over even when this adapter's method is not replaced.
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "73811b94a5a28ea55f6a64539296b421", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "73811b94a5a28ea55f6a64539296b421");
            } else {
                baiduMapWrapper.mapView.onCreate(this.context, bundle);
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "debd1880de08afc554ab1ab35d659d93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "debd1880de08afc554ab1ab35d659d93");
        } else if (this.wrapper != null) {
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "fef2b90459179b8e5659caf48abf9280", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "fef2b90459179b8e5659caf48abf9280");
            } else {
                // Runs only when neither this adapter's nor the wrapper's check claimed the call.
                baiduMapWrapper.mapView.onStart();
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only the dispatch check runs here; when no replacement is registered the call returns
        // without touching the wrapper or mapView.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1d32d6c54961d086bacbacb1d4a296c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1d32d6c54961d086bacbacb1d4a296c");
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e880a95fefbbc40238ce91c48243159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e880a95fefbbc40238ce91c48243159");
        } else if (this.wrapper != null) {
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "61bbc7dfcf5a1600ee39329d07cc52b9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "61bbc7dfcf5a1600ee39329d07cc52b9");
            } else {
                // Forwarded after the same null check and wrapper-level check as onStart, so the
                // two paths stay in step.
                baiduMapWrapper.mapView.onResume();
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a9656d7fb507af622c90fa5e2999c76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a9656d7fb507af622c90fa5e2999c76");
        } else if (this.wrapper != null) {
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "03b95fbc615036384e8e7d65856f9b10", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "03b95fbc615036384e8e7d65856f9b10");
            } else {
                // Mirrors onResume, reaching mapView only when wrapper is non-null and no
                // replacement took the call.
                baiduMapWrapper.mapView.onPause();
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a2dd37c66044a6a5e70b6be426b5e0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a2dd37c66044a6a5e70b6be426b5e0f");
        } else if (this.wrapper != null) {
            // Unlike the other forwarding lifecycle methods, destroy goes straight to mapView with
            // no wrapper-level dispatch check in between.
            this.wrapper.mapView.onDestroy();
        }
    }

    /**
     * Empty body with no dispatch check, so low-memory notifications never reach mapView.
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onLowMemory() {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "415bca61f6841573be2094a8f69633e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "415bca61f6841573be2094a8f69633e3");
        } else {
            // Forwards the caller's bundle unchanged so mapView can write its state into it.
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "fd0ac83e9f32ba8c2e26f76da56a5208", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "fd0ac83e9f32ba8c2e26f76da56a5208");
            } else {
                baiduMapWrapper.mapView.onSaveInstanceState(bundle);
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final UiSettings getUiSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d870952c2d74ad768d396eda93cd95dc", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d870952c2d74ad768d396eda93cd95dc");
        }
        // Lazy creation: the first call builds a BaiduUiSettings around the current wrapper and
        // wraps it in UiSettings; later calls return that same object even if the wrapper's state
        // has changed.
        if (this.uiSettings == null) {
            this.uiSettings = new UiSettings(new BaiduUiSettings(this.wrapper));
        }
        return this.uiSettings;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void setMapType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a61d536cf52d16c09c7590e77f3435a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a61d536cf52d16c09c7590e77f3435a0");
        } else {
            // The map type integer is passed through unchanged; no mapping or range check happens
            // at this level.
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "9ada82d9cd661cdcfa98fcfa2a59f7fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "9ada82d9cd661cdcfa98fcfa2a59f7fc");
            } else {
                baiduMapWrapper.mapView.setMapType(i);
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void setTrafficEnabled(boolean z) {
        // The boolean is boxed as a Byte for the argument array, e.g. true becomes 1 and false
        // becomes 0, while mapView below still receives the original boolean.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c35a5e844b3ae49d20a79ce78c5842b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c35a5e844b3ae49d20a79ce78c5842b4");
        } else {
            BaiduMapWrapper baiduMapWrapper = this.wrapper;
            Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect3 = BaiduMapWrapper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "dde61b3145fa45199175e0c5ad6ba027", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, baiduMapWrapper, changeQuickRedirect3, false, "dde61b3145fa45199175e0c5ad6ba027");
            } else {
                // Reached only after both dispatch checks decline, with the same z value used to
                // build both argument arrays.
                baiduMapWrapper.mapView.setTrafficEnabled(z);
            }
        }
    }

    /**
     * Empty body with no dispatch check, so the given text is discarded and the map view is never
     * contacted.
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public final void setEmptyText(String str) {
    }
}
