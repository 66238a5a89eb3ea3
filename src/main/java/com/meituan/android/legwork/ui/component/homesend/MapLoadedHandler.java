/*
 * Connects the map's loaded callback to SendMapComponent.refreshSender, so the map's load
 * notification triggers the sender refresh. It holds only the presenter, set once through create
 * and the private constructor. Both create and onMapLoaded check PatchProxy first and skip their
 * bodies when a patch in changeQuickRedirect handles them.
 */
package com.meituan.android.legwork.ui.component.homesend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;

public final class MapLoadedHandler implements MTMap.OnMapLoadedListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendMapComponent presenter;

    private MapLoadedHandler(SendMapComponent presenter) {
        this.presenter = presenter;
    }

    public static MTMap.OnMapLoadedListener create(SendMapComponent presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6a9b36e595efa4876b930853aa29800b", 4611686018427387904L)) {
            return (MTMap.OnMapLoadedListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6a9b36e595efa4876b930853aa29800b");
        }
        return new MapLoadedHandler(presenter);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnMapLoadedListener
    public final void onMapLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2039812515cbaf50786330c1aea67127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2039812515cbaf50786330c1aea67127");
            return;
        }
        // The callback carries no arguments, so everything the refresh needs comes from the
        // presenter.
        presenter.refreshSender();
    }
}
