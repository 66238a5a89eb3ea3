/*
 * Adapts the SDK map projection to Projection2. It converts an interface LatLng to the SDK type
 * through MapSdkAdapter and returns the screen Point the SDK computes for it.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

public final class ProjectionAdapter implements Projection2 {
    /**
     * Hot-patch hook; a registered patch replaces the guarded method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Projection projection;

    public ProjectionAdapter(Projection projection) {
        Object[] objArr = {projection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30b7d24b8eb41d7a4caf5a7da4359112", 6917529027641081856L)) {
            // If a patch handles construction, projection stays null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30b7d24b8eb41d7a4caf5a7da4359112");
        } else {
            this.projection = projection;
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Projection2
    public final Point toScreenLocation(LatLng latLng) {
        // Each call converts the coordinate again and asks the SDK afresh; no result is cached.
        return PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "461616b068eb87282b4b1341c9e8b514", 4611686018427387904L) ? (Point) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "461616b068eb87282b4b1341c9e8b514") : this.projection.toScreenLocation(MapSdkAdapter.toMapLatLng(latLng));
    }

    @Override
    public final <T> T getHandle() {
        // Hands back the raw SDK projection with an unchecked cast. A wrong T fails with
        // ClassCastException at the caller, not here.
        return (T) this.projection;
    }
}
