/*
 * Wraps one SDK Polyline so it can be driven either as a Polyline2 or as a Polygon2. Both sets of
 * setters end up on the same SDK object, and points are converted between the interface LatLng
 * type and the SDK's through MapSdkAdapter. The int colour field is the shared state: it is set at
 * construction and by both colour setters, and setPolylineAlpha rebuilds the drawn colour from it.
 * Equality and hashing follow the wrapped SDK polyline, and getHandle exposes that polyline
 * directly.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.business.MapLogBridge;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.List;

/**
 * 对sdk中Polyline的封装
 */

public final class PolylineAdapter implements Polyline2, Polygon2 {
    /**
     * Hot-patch hook read by the PatchProxy.isSupport calls; a registered patch replaces the
     * guarded method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean removed;
    private Polyline polyline;
    private PolylineOptions2 model;
    /**
     * Last ARGB colour passed to the constructor, setColor or setFillColor. setPolylineAlpha keeps
     * only its low 24 bits.
     */
    private int color;

    /**
     * Wraps an SDK Polyline behind the Polyline2 interface, and the Polygon2 one for shape clicks. The polyline must be non-null because
     * every method dereferences it without a check.
     */
    public PolylineAdapter(int color, @NonNull Polyline polyline, PolylineOptions2 model) {
        Object[] objArr = {Integer.valueOf(color), polyline, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa7cf1e0497668fed6cbf342075f9f32", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa7cf1e0497668fed6cbf342075f9f32");
            // When a patch takes over construction, none of the fields below are assigned.
            return;
        }
        this.removed = false;
        this.color = color;
        this.polyline = polyline;
        this.model = model;
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5facba15db9aed371af21998e249e735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5facba15db9aed371af21998e249e735");
            return;
        }
        this.polyline.remove();
        // The removal is logged after the SDK polyline is removed, with this adapter as the logged
        // object.
        MapLogBridge.logRemovePolyline(this);
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final List<LatLng> getPoints() {
        // Converts the SDK point list on every call; nothing is cached here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94e64137c4d44cfd1e92edf101c83730", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94e64137c4d44cfd1e92edf101c83730") : MapSdkAdapter.toQcsLatLngList(this.polyline.getPoints());
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setPoints(@NonNull List<LatLng> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "2ff47a1407806e0743ef79812a9c0bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "2ff47a1407806e0743ef79812a9c0bbc");
        } else {
            // Points are converted to the SDK LatLng type through MapSdkAdapter before they reach
            // the polyline.
            this.polyline.setPoints(MapSdkAdapter.toMapLatLngList(list));
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setStrokeWidth(float f) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, "f6f7479ff1ff6aa1895a0d50854796aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, "f6f7479ff1ff6aa1895a0d50854796aa");
        } else {
            this.polyline.setWidth(f);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setFillColor(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "90226d4959237091f73072c1d8c0b237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "90226d4959237091f73072c1d8c0b237");
        } else {
            // The stored colour is updated as well, so a later setPolylineAlpha keeps this RGB.
            this.color = i;
            this.polyline.setColor(i);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setZIndex(float f) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, "d316c86e6d3b9c3e97cefb8d60b3b6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, "d316c86e6d3b9c3e97cefb8d60b3b6bd");
        } else {
            // The SDK takes an int z-index, so the cast drops the fraction: 2.7f becomes 2 and
            // -1.5f becomes -1.
            this.polyline.setZIndex((int) f);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polygon2
    public final void setPolygonVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "636d17fb813b3ee4e8f41946a7e57563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "636d17fb813b3ee4e8f41946a7e57563");
        } else {
            this.polyline.setVisible(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polyline2
    public final void setWidth(float width) {
        // Routed through setStrokeWidth, so a patch on that method also covers this one.
        setStrokeWidth(width);
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polyline2
    public final void setColor(int color) {
        // Updates the same stored colour as setFillColor, so alpha changes afterwards apply to
        // this colour.
        this.color = color;
        this.polyline.setColor(color);
    }

    @Override // com.meituan.qcs.android.map.interfaces.Polyline2
    public final void setZIndex(int index) {
        this.polyline.setZIndex(index);
    }

    /**
     * The alpha goes into the colour the line was made with.
     */
    @Override // com.meituan.qcs.android.map.interfaces.Polyline2
    public final void setPolylineAlpha(int alpha) {
        // Alpha fills bits 24 to 31 over the stored RGB. For example, colour 0x80FF0000 with alpha
        // 0x40 draws 0x40FF0000. Only the low 8 bits of alpha survive the shift, so 256 gives
        // alpha 0. The stored colour itself is not changed, so each call starts again from it.
        this.polyline.setColor((alpha << 24) | (this.color & 0xFFFFFF));
    }

    @Override
    public final boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9232a369dc294e12cd0993e1fb50a40f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9232a369dc294e12cd0993e1fb50a40f")).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // The exact-class check stops other Polyline2 or Polygon2 implementations from ever
        // comparing equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two adapters are equal when they wrap equal SDK polylines, whatever their stored
        // colours.
        return this.polyline.equals(((PolylineAdapter) obj).polyline);
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped polyline, which keeps hashing consistent with equals.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45e121a133e567c634711ef07bbdb5ef", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45e121a133e567c634711ef07bbdb5ef")).intValue() : this.polyline.hashCode();
    }

    @Override
    public final <T> T getHandle() {
        // Unchecked cast to whatever type the caller asks for. A wrong T fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) this.polyline;
    }
}
