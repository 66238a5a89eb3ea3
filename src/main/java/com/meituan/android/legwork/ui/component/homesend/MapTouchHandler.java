/*
 * Forwards each touch the map reports to SendMapComponent.onMapTouch, passing the MotionEvent
 * along unchanged. The constructor is private, so create is the only way to build an instance. The
 * presenter stays fixed for the object's life. create and onTouch each let PatchProxy take over
 * when a patch in changeQuickRedirect supports them.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;

public final class MapTouchHandler implements MTMap.OnMapTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendMapComponent presenter;

    private MapTouchHandler(SendMapComponent presenter) {
        this.presenter = presenter;
    }

    public static MTMap.OnMapTouchListener create(SendMapComponent presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3cfe6dcedf21f5cec259375e733dce6f", 4611686018427387904L)) {
            return (MTMap.OnMapTouchListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3cfe6dcedf21f5cec259375e733dce6f");
        }
        return new MapTouchHandler(presenter);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnMapTouchListener
    public final void onTouch(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b171a0811e3453bf4fa8d9d9829edd4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b171a0811e3453bf4fa8d9d9829edd4d");
            return;
        }
        // The presenter receives the same MotionEvent object that the map delivered, not a copy
        // made here.
        presenter.onMapTouch(motionEvent);
    }
}
