/*
 * Builds map views for React Native by wrapping a TencentMapView in a ReactMapView, together with
 * the provider and message-source lists passed to the factory method. The class differs from its
 * parent only in the view it creates and in the name it returns from getViewNameForJs, which the
 * JavaScript side is expected to use.
 */
package com.meituan.android.mrn.component.map.viewmanager.map;

import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.component.map.MRNMapMessageSource;
import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.android.mrn.component.map.view.map.ReactMapView;
import com.meituan.android.mrn.component.map.view.map.TencentMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MRNTencentMapViewManager extends MRNMapViewManager {

    /**
     * Static and null by default; PatchProxy.isSupport reads it to decide whether a replacement
     * body runs instead of the code here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The super call has to come first in Java, so the parent's setup runs even when a redirect
     * takes over the rest of the constructor.
     */
    public MRNTencentMapViewManager(List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources) {
        super(providers, sources);

        if (PatchProxy.isSupport(new Object[]{providers, sources}, this, changeQuickRedirect, false, "18a17593b41a37e58ed22f742fa607e0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{providers, sources}, this, changeQuickRedirect, false, "18a17593b41a37e58ed22f742fa607e0");
            return;
        }
    }

    @Override
    public ReactMapView createMRNMapViewDelegate(ThemedReactContext context, List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources) {
        // When PatchProxy reports a redirect for this method, the redirect's result is returned
        // and no TencentMapView is created.
        if (PatchProxy.isSupport(new Object[]{context, providers, sources}, this, changeQuickRedirect, false, "64d63d63f0fb74a491328d468dbb1c69", 4611686018427387904L)) {
            return (ReactMapView) PatchProxy.accessDispatch(new Object[]{context, providers, sources}, this, changeQuickRedirect, false, "64d63d63f0fb74a491328d468dbb1c69");
        }
        // The 2 is passed unchanged to the TencentMapView constructor.
        TencentMapView mapView = new TencentMapView(context, 2);
        return new ReactMapView<>(mapView, context, providers, sources);
    }

    @Override
    public String getViewNameForJs() {
        // Changing this string would break any JavaScript code that looks up the view by this
        // name.
        return "MRNTencentMapView";
    }
}
