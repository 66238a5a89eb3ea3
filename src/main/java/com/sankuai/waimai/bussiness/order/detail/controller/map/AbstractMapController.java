/*
 * Sets up an AMap view for an order-detail screen and serves as the base for the controllers that
 * draw on it. The constructor keeps the context, container and map. It then copies the
 * "style.data" asset into the app's files directory and points the map's custom style at that
 * copy. Next it registers this object as the map's camera, marker-click, info-window and touch
 * listener, and turns off rotate, tilt and zoom controls. Subclasses supply getLayoutId, clearMap
 * and destroy, and override the empty lifecycle and camera hooks. The order shown is handed in
 * through setOrderDetail. Each method with a PatchProxy check runs accessDispatch instead of its
 * own body when isSupport reports a redirect.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractMapController implements AMap.InfoWindowAdapter, AMap.OnCameraChangeListener,
		AMap.OnMapTouchListener, AMap.OnMarkerClickListener {

	/**
	 * Read by every PatchProxy check in this class; the static field is shared across all
	 * instances.
	 */
	public static ChangeQuickRedirect quickRedirect;

	protected ViewGroup container;
	protected Context context;
	protected AMap map;

	/**
	 * Null until setOrderDetail is called, so subclasses must check it before reading the order's
	 * fields.
	 */
	protected OrderDetailResponse orderDetail;

	public AbstractMapController(Context context, ViewGroup container,
							 AMap map) {
        Object[] objArr = {context, container, map};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When this redirect takes over, the constructor returns before any field, style or
        // listener below is set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f38681537c229e3de2b815e97b74ae1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f38681537c229e3de2b815e97b74ae1");
            return;
        }
        this.context = context;
        this.container = container;
        this.map = map;

        AMap aMap = this.map;
        Object[] objArr2 = {context, aMap};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // This second check covers only the style-copy step; whichever way it goes, the listener
        // registration and UI settings below still run.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d97850cd49ead34867e5f2bfe1898dd5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d97850cd49ead34867e5f2bfe1898dd5");
        } else {
            // Copy the bundled map style from assets into the files dir so AMap can load it by path
            InputStream inputStream = null;
            FileOutputStream fos = null;
            String path = null;
            try {
                inputStream = context.getAssets().open("style.data");
                // The asset is read into one buffer sized from available() and then written out in
                // a single call.
                byte[] b2 = new byte[inputStream.available()];
                inputStream.read(b2);

                path = context.getFilesDir().getAbsolutePath();

                File f = new File(path + "/style.data");
                // Any existing copy is deleted and recreated, so each controller construction
                // rewrites the file from the current asset.
                if (f.exists()) {
                    f.delete();
                }
                f.createNewFile();
                fos = new FileOutputStream(f);
                fos.write(b2);
            } catch (IOException e) {
            } finally {
                // Both streams are closed in finally whether or not the copy succeeded, and errors
                // while closing are swallowed. An IOException during the copy does not stop the
                // style path from being set below.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e2) {
                }
            }
            // The map loads its style from this file path, so the copy above has to finish before
            // this call.
            aMap.setCustomMapStylePath(path + "/style.data");
            aMap.setMapCustomEnable(true);
        }

        // Registering this object means subclass overrides of onCameraChange, onMarkerClick,
        // getInfoWindow and onTouch receive the map's callbacks.
        this.map.setOnCameraChangeListener(this);
        this.map.setOnMarkerClickListener(this);
        this.map.setInfoWindowAdapter(this);
        this.map.setOnMapTouchListener(this);
        UiSettings settings = this.map.getUiSettings();
        // Rotation, tilt and the on-screen zoom buttons are all disabled; pinch and pan gestures
        // are left as the map's defaults.
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ff09e039a67bfcb05c62f325603da22",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ff09e039a67bfcb05c62f325603da22");
            return;
        }
        // Every touch on the map caps the maximum zoom level at 19.
        this.map.setMaxZoomLevel(19.0f);
	}

	public abstract int getLayoutId();

	public abstract void clearMap();

	public abstract void destroy();

	public void setOrderDetail(OrderDetailResponse orderDetail) {
		this.orderDetail = orderDetail;
	}

	/**
	 * onPrepare, onPause and onResume do nothing here beyond the redirect check.
	 * RouteMapController calls the super version first and then adds its own work.
	 */
	public void onPrepare() {
		Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35f6e215af606fedc745030197037163",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35f6e215af606fedc745030197037163");
            return;
        }
	}

	public void onPause() {
		Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67773651303a4b081b773c3a2bd7f9bb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67773651303a4b081b773c3a2bd7f9bb");
            return;
        }
	}

	public void onResume() {
		Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35f81a42d4fc401e97013bf6d0aef7c8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35f81a42d4fc401e97013bf6d0aef7c8");
            return;
        }
	}

	/**
	 * The camera callbacks are empty defaults, so a subclass can call super and still control its
	 * own behavior.
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
	}

}
