/*
 * Bridge module exposing two promise-based map helpers to JavaScript under the name from getName.
 * calculateDistance builds two LatLng points and resolves with the float from
 * MapUtils.calculateDistance. getCamera queues a UIBlock on the UIManagerModule, so the map view
 * is looked up inside the native view hierarchy when that block runs. It resolves with the
 * camera's center and zoom, or rejects when the tag does not give an AbstractMapView or that view
 * has no map.
 */
package com.meituan.android.mrn.component.map;

import android.support.annotation.Keep;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.component.map.utils.MapUtils;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MRNMapModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so changing it breaks every caller.
        return "MRNMapModule";
    }

    public MRNMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fa423a75446d323f4c8477bbb8ba646", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fa423a75446d323f4c8477bbb8ba646");
        }
    }

    @ReactMethod
    public void calculateDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude, Promise promise) {
        Object[] objArr = {Double.valueOf(startLatitude), Double.valueOf(startLongitude), Double.valueOf(endLatitude), Double.valueOf(endLongitude), promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, no distance is computed here and settling the promise is
        // left to the dispatched code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e8121cca6db1ff4c0d8ee951880d412", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e8121cca6db1ff4c0d8ee951880d412");
            return;
        }
        LatLng startLatLng = new LatLng(startLatitude, startLongitude);
        LatLng endLatLng = new LatLng(endLatitude, endLongitude);
        // With a null promise the distance is still computed but never reported.
        if (promise != null) {
            promise.resolve(Float.valueOf(MapUtils.calculateDistance(startLatLng, endLatLng)));
        }
    }

    @ReactMethod
    public void getCamera(final int tag, final Promise promise) {
        Object[] objArr = {Integer.valueOf(tag), promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f73d9c9a34d67a6b55ab9446e88ffe10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f73d9c9a34d67a6b55ab9446e88ffe10");
        } else {
            // resolveView needs the NativeViewHierarchyManager, which is only handed to a UIBlock.
            // The block runs after UI operations queued earlier, so a map created in the same
            // batch can be found.
            getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void execute(NativeViewHierarchyManager viewHierarchyManager) {
                    Object[] objArr = {viewHierarchyManager};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b9ddd7be91a512c46554e1effb59d5d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b9ddd7be91a512c46554e1effb59d5d");
                        return;
                    }
                    View view = viewHierarchyManager.resolveView(tag);
                    // A view that exists but is not an AbstractMapView falls through to the "not
                    // found" rejection.
                    if (view instanceof AbstractMapView) {
                        QcsMap map = ((AbstractMapView) view).getMap();
                        // A map view with no map is rejected with its own message, separate from
                        // the missing-view case.
                        if (map == null) {
                            promise.reject("MRNMapView is not valid");
                            return;
                        }
                        CameraPosition2 cameraPosition = map.getCameraPosition();
                        // Resolves as {center: {latitude, longitude}, zoom}. Example: target 39.9,
                        // 116.4 at zoom 15 gives {center: {latitude: 39.9, longitude: 116.4},
                        // zoom: 15.0}.
                        WritableMap cameraMap = new WritableNativeMap();
                        WritableMap centerMap = new WritableNativeMap();
                        centerMap.putDouble("latitude", cameraPosition.target.latitude);
                        centerMap.putDouble("longitude", cameraPosition.target.longitude);
                        cameraMap.putMap("center", centerMap);
                        cameraMap.putDouble("zoom", cameraPosition.zoom);
                        promise.resolve(cameraMap);
                        return;
                    }
                    promise.reject("MRNMapView not found");
                }
            });
        }
    }
}
