/*
 * Wraps an AMap TileOverlay for the SDK's ITileOverlay interface and forwards removal and id
 * lookup. Each method checks PatchProxy with the shared patchRedirect first and touches the
 * wrapped overlay only when no replacement is reported.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.RemoteException;

import com.amap.api.maps.model.TileOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ITileOverlay;

public final class TileOverlayAdapter implements ITileOverlay {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public, unlike the fields of the other adapters, so code outside this class can reach the
     * AMap overlay directly.
     */
    public TileOverlay tileOverlay;

    public TileOverlayAdapter(TileOverlay tileOverlay) {
        Object[] objArr = {tileOverlay};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ccfa17e1766f6b43439dd3caf6523a7", 6917529027641081856L)) {
            // A proxied constructor returns before the assignment, which leaves tileOverlay null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ccfa17e1766f6b43439dd3caf6523a7");
            return;
        }
        this.tileOverlay = tileOverlay;
    }

    @Override
    public final void remove() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2");
        } else {
            // RemoteException is declared because the interface declares it, since an overriding
            // method could not add a checked exception otherwise. Nothing is caught here, so
            // anything AMap throws passes to the caller.
            tileOverlay.remove();
        }
    }

    @Override
    public final String getId() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a");
        }
        return tileOverlay.getId();
    }
}
