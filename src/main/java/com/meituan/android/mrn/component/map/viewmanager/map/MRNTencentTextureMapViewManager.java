/*
 * Builds React Native map views that put a TextureMapView2 inside a ReactMapView, passing along
 * the given provider and message-source lists. Each method first asks PatchProxy whether a
 * redirect is installed and, if one is, hands the call to it. Apart from the view class and the
 * JavaScript view name, the code matches the plain Tencent map view manager.
 */
package com.meituan.android.mrn.component.map.viewmanager.map;

import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.component.map.MRNMapMessageSource;
import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.android.mrn.component.map.view.map.ReactMapView;
import com.meituan.android.mrn.component.map.view.map.TextureMapView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MRNTencentTextureMapViewManager extends MRNMapViewManager {
    /**
     * Null unless assigned; each PatchProxy.isSupport check in this class reads it, so setting it
     * can redirect both the constructor and the factory method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNTencentTextureMapViewManager(List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources) {
        // The parent constructor always runs with the same lists before any redirect can skip the
        // rest of the constructor.
        super(providers, sources);

        if (PatchProxy.isSupport(new Object[]{providers, sources}, this, changeQuickRedirect, false, "d26f87690f44f37906a8bf5eaf2d6027", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{providers, sources}, this, changeQuickRedirect, false, "d26f87690f44f37906a8bf5eaf2d6027");
            return;
        }
    }

    @Override
    public ReactMapView createMRNMapViewDelegate(ThemedReactContext context, List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources) {
        // If a redirect is active, its ReactMapView is returned in place of the one built below.
        if (PatchProxy.isSupport(new Object[]{context, providers, sources}, this, changeQuickRedirect, false, "5445d918645ebe4db32cb3d494afddb9", 4611686018427387904L)) {
            return (ReactMapView) PatchProxy.accessDispatch(new Object[]{context, providers, sources}, this, changeQuickRedirect, false, "5445d918645ebe4db32cb3d494afddb9");
        }
        // The same fixed 2 is passed as in the TencentMapView manager, but here it goes to the
        // texture-based view.
        TextureMapView2 mapView = new TextureMapView2(context, 2);
        return new ReactMapView<>(mapView, context, providers, sources);
    }

    @Override
    public String getViewNameForJs() {
        // This name must differ from the one used for the plain Tencent map view, so JavaScript
        // can tell the two view types apart.
        return "MRNTencentTextureMapView";
    }
}
