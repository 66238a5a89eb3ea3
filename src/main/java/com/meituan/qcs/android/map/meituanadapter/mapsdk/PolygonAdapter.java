/*
 * Forwards each Polygon2 call to a single wrapped SDK polygon. MapSdkAdapter converts point lists
 * between the two LatLng types in both directions, and every other setter passes its value through
 * unchanged. Each method except getHandle first lets PatchProxy dispatch to an installed
 * replacement and skips its own body when one exists.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;

import java.util.List;

/**
 * Exposes an SDK Polygon through the Polygon2 interface. The points passed in define the polygon's
 * outline.
 */
public final class PolygonAdapter implements Polygon2 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * The wrapped SDK polygon, assigned in the constructor and used by every method. It stays
     * unassigned when the constructor's patch redirect runs instead of the constructor body.
     */
    private Polygon polygon;

    public PolygonAdapter(@NonNull Polygon polygon) {
        Object[] objArr = {polygon};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b8005df42ac012eb2e8e68b0467bdd6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b8005df42ac012eb2e8e68b0467bdd6");
        } else {
            this.polygon = polygon;
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setPoints(List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61e27353a8290d5cbb00794fdef25ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61e27353a8290d5cbb00794fdef25ff2");
        } else {
            // The whole outline is replaced in one call: the list is converted to SDK LatLng
            // values and handed over together.
            this.polygon.setPoints(MapSdkAdapter.toMapLatLngList(list));
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final List<LatLng> getPoints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Reads the SDK polygon's current points and converts them to platform-neutral LatLng on
        // each call. A later setPoints is therefore seen only when the points are fetched again.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f28c0a8b8d45bd14a62b8952e1a7d07", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f28c0a8b8d45bd14a62b8952e1a7d07") : MapSdkAdapter.toQcsLatLngList(this.polygon.getPoints());
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setPolygonVisible(boolean i) {
        Object[] objArr = {Byte.valueOf(i ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a9ae7901f37641a1878bd3e1801fe60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a9ae7901f37641a1878bd3e1801fe60");
        } else {
            // Only visibility changes here and the polygon stays wrapped and usable. remove is the
            // separate call that deletes it through the SDK.
            this.polygon.setVisible(i);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setStrokeWidth(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "173c1b3f78a76fa78972af165583b96f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "173c1b3f78a76fa78972af165583b96f");
        } else {
            // Stroke width, fill color and z-index are passed through unchanged. No unit
            // conversion or range check happens here, so the SDK's own rules apply.
            this.polygon.setStrokeWidth(f);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setFillColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c84819993747f882fa847f8fd4014a01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c84819993747f882fa847f8fd4014a01");
        } else {
            this.polygon.setFillColor(i);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setZIndex(float i) {
        Object[] objArr = {Float.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e047889146f1caab983264c48c4bc3ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e047889146f1caab983264c48c4bc3ce");
        } else {
            this.polygon.setZIndex(i);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46ad91185d559d3ad0cccc7017f547a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46ad91185d559d3ad0cccc7017f547a0");
        } else {
            // After this call the adapter still holds the SDK polygon; nothing here clears the
            // field or stops later calls from reaching it.
            this.polygon.remove();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final <T> T getHandle() {
        // Unchecked cast: the caller's type parameter must match Polygon, or a ClassCastException
        // is thrown where the result is assigned.
        return (T) this.polygon;
    }
}
