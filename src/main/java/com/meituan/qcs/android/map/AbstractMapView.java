/*
 * Hosts a pluggable map inside a FrameLayout. Each constructor records a map type, taken from the
 * argument or from XML attributes or left at -1, and runs initView. initView loads the matching
 * MapViewFactory implementation by reflection, asks the subclass's createMapView for a view and
 * delegate pair, and installs the view as the only child. The delegate is kept in mapView, and
 * getMap and the lifecycle calls onCreate, onResume, onPause and onDestroy forward to it. Unknown
 * types and reflection failures surface from the constructor as MapException.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.map.business.MapLogBridge;
import com.meituan.qcs.android.map.interfaces.MapViewDelegate;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.MapException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.reflect.Constructor;

/**
 * Subclasses supply createMapView. It is called from initView while this class's constructor is
 * still running, so subclass instance fields are not yet assigned when it runs.
 */
public abstract class AbstractMapView extends FrameLayout implements MapViewDelegate {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Adapter built in initView from the class that mapType selects; it stays null only when
     * loading failed, and in that case construction throws.
     */
    protected MapViewFactory mapAdapter;
    /**
     * Delegate half of the pair returned by createMapView; every MapViewDelegate method in this
     * class forwards to it.
     */
    protected MapViewDelegate mapView;
    /**
     * Map type selector, where -1 means not set; only the values 1 to 9 select an adapter.
     */
    private int mapType;

    /**
     * Builds the concrete view and its delegate from the arguments initView received; the view
     * becomes this layout's child and the delegate becomes mapView.
     */
    public abstract Pair<? extends View, MapViewDelegate> createMapView(Context context, AttributeSet attributeSet, int i);

    public AbstractMapView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, the dispatched call
        // replaces the body and initView does not run here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d865a7b636c2c829ce823e378ffdca6c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d865a7b636c2c829ce823e378ffdca6c");
            return;
        }
        // -1 is set before initView so that the type counts as unset; with no attributes to read,
        // it then reaches the default branch of the switch.
        this.mapType = -1;
        initView(context, null, 0);
    }

    public AbstractMapView(@NonNull Context context, int i) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf193707ee6ce3a21a40434011bdfeaa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf193707ee6ce3a21a40434011bdfeaa");
            return;
        }
        this.mapType = -1;
        // The explicit type is stored before initView, so the XML lookup there is skipped and this
        // value alone selects the adapter; for example, i = 2 takes the case 2 branch.
        this.mapType = i;
        initView(context, null, 0);
    }

    public AbstractMapView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd463098e580a926c1aad14015e9d59d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd463098e580a926c1aad14015e9d59d");
            return;
        }
        // mapType stays -1 here, so initView reads it from attributeSet when one is given.
        this.mapType = -1;
        initView(context, attributeSet, i);
    }

    private void initView(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3c4c5c38f04f7ccb853e4c8251ccc0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3c4c5c38f04f7ccb853e4c8251ccc0a");
            return;
        }
        // Runs on every map view construction, so each new view calls CarrierUploader.init and
        // enables map logging again.
        MapCarrierSetup.init(context);
        // The XML attribute is read only when no type came from a constructor argument.
        if (attributeSet != null && this.mapType == -1) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.mapType, R.attr.mtMapType});
            // Reads the value at index 0 of the requested attribute array and falls back to -1
            // when it is absent; the TypedArray is recycled once the value is read.
            this.mapType = typedArray.getInt(0, -1);
            typedArray.recycle();
        }
        // The start time is recorded before the adapter is loaded, so the reflection and
        // createMapView both happen after it.
        MapLogBridge.recordStartTime();
        // Logs whether this instance is a TextureMapView together with the resolved map type.
        MapLogBridge.logMapNew(this instanceof TextureMapView, this.mapType);
        // The adapter for the configured map type is loaded by reflection
        Exception error = null;
        // Any value outside 1 to 9, including the unset -1, reaches default and throws before any
        // adapter is loaded. Each case stores a reflection failure in error and breaks, so the
        // check after the switch decides what to throw.
        switch (this.mapType) {
            case 1:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.amapadapter.AmapMapAdapterImpl")
                            .getDeclaredConstructor();
                    // setAccessible lets a constructor that is not public be invoked through
                    // reflection.
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance();
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 2:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.tencentadapter.TencentMapAdapter")
                            .getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance();
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 3:
                try {
                    // Cases 3, 4 and 8 load the same adapter class and differ only in the int
                    // passed to its constructor: 0, 1 and 2 respectively.
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter")
                            .getDeclaredConstructor(int.class);
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(0);
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 4:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter")
                            .getDeclaredConstructor(int.class);
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(1);
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 5:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.navi.map.baiduadapter.BaiduMapAdapterImpl")
                            .getDeclaredConstructor(Context.class);
                    declaredConstructor.setAccessible(true);
                    // This adapter's constructor takes a Context, which is supplied from the
                    // view's own getContext().
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(getContext());
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 6:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.navi.amap.map.NaviAMapMapAdapterImpl")
                            .getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance();
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 7:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.TencentMapAdapter")
                            .getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance();
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 8:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter")
                            .getDeclaredConstructor(int.class);
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(2);
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            case 9:
                try {
                    Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.amap2dadapter.AmapMapAdapterImpl")
                            .getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance();
                    break;
                } catch (Exception e) {
                    error = e;
                    break;
                }
            default:
                throw new MapException("this mapType '" + this.mapType + "' is not exist");
        }
        // mapAdapter stays null when the selected case caught an exception; that exception is
        // wrapped in a MapException so its cause is kept.
        if (this.mapAdapter == null) {
            if (error != null) {
                throw new MapException(error);
            }
            throw new MapException("please set MapView's or TextureMapView's mapType in xml or constructor");
        }
        // The subclass receives the same context, attributes and style argument that initView was
        // given.
        Pair<? extends View, MapViewDelegate> pair = createMapView(context, attributeSet, i);
        this.mapView = pair.second;
        // Clearing existing children first leaves the map view as the only child of this layout.
        removeAllViews();
        if (attributeSet != null) {
            // Views built from XML get a child that fills this layout in both directions.
            // Otherwise addView applies the layout's default params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(pair.first, params);
        } else {
            addView(pair.first);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b32a68a3d2f7c6c6b6181166e48f4c8", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b32a68a3d2f7c6c6b6181166e48f4c8");
        }
        // Delegates to the delegate that initView stored from createMapView.
        return this.mapView.getMap();
    }

    /**
     * Final, so subclasses cannot change how lifecycle calls are forwarded; the saved-state bundle
     * is passed to the delegate as given.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bc72638ce99f3f620e3f77874550f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bc72638ce99f3f620e3f77874550f91");
        } else {
            this.mapView.onCreate(bundle);
        }
    }

    /**
     * Forwards the resume call straight to the delegate.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38d0dde04f00489fd63876554db46786", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38d0dde04f00489fd63876554db46786");
        } else {
            this.mapView.onResume();
        }
    }

    /**
     * Forwards the pause call straight to the delegate.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fee29873d7dba07452225db35c442af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fee29873d7dba07452225db35c442af1");
        } else {
            this.mapView.onPause();
        }
    }

    /**
     * Forwards the destroy call to the delegate; this view keeps its reference to it afterwards.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f80c868e93aa88cc15143d60d887476e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f80c868e93aa88cc15143d60d887476e");
        } else {
            this.mapView.onDestroy();
        }
    }
}
