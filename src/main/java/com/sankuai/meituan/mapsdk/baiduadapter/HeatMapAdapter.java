/*
 * Exposes a Baidu heat map through the SDK's tile-overlay interface by sending removal to Baidu
 * and deriving an id from the wrapped object. As in the other adapters, each method first asks
 * PatchProxy whether a hot patch is registered and runs the patch instead of the body when one is.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.os.RemoteException;

import com.baidu.mapapi.map.HeatMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ITileOverlay;

/**
 * Adapts a Baidu HeatMap to ITileOverlay. Only removal and an id are exposed.
 */
public final class HeatMapAdapter implements ITileOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state, set once in the constructor and used by both interface methods.
     */
    private HeatMap heatMap;

    public HeatMapAdapter(HeatMap heatMap2) {
        Object[] objArr = {heatMap2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched constructor returns before the assignment, leaving heatMap null unless the
        // patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bba8956fbb65073d857ba63631afe002", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bba8956fbb65073d857ba63631afe002");
            return;
        }
        this.heatMap = heatMap2;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.ITileOverlay
    public final void remove() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "333a31f225a141e066855284e2390e17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "333a31f225a141e066855284e2390e17");
        } else {
            // The adapter keeps its reference after this call, so getId still works once the heat
            // map is removed.
            this.heatMap.removeHeatMap();
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.ITileOverlay
    public final String getId() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d751f52e0bea576bfe1ba629a2b39255", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d751f52e0bea576bfe1ba629a2b39255");
        }
        // The id is recomputed from the heat map's hash code on each call, so it is the same every
        // time for the same wrapped object, for example "4660" for a hash code of 4660.
        return String.valueOf(this.heatMap.hashCode());
    }
}
