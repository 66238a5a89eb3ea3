/*
 * Keeps a set of Marker2 objects and finds one by comparing a caller-supplied handle of type M
 * with each marker's getHandle().
 */
package com.meituan.qcs.android.map.business;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MarkerRegistry<M> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A copy-on-write set: each add or remove copies the backing array, and iteration walks a
     * snapshot, so findMarker's loop does not throw ConcurrentModificationException while the set
     * changes.
     */
    public Set<Marker2> markers;

    public MarkerRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d715710b7967a5b7d19ef1ab211a20b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d715710b7967a5b7d19ef1ab211a20b0");
            return;
        }
        markers = new CopyOnWriteArraySet<>();
    }

    /**
     * Returns the first marker, in iteration order, whose handle equals the given handle. Returns
     * null for a null handle or when nothing matches; the scan is linear in the set size.
     */
    @Nullable
    public final Marker2 findMarker(@Nullable M handle) {
        if (PatchProxy.isSupport(new Object[]{handle}, this, patchRedirect, false, "3b681c996fa1f89a8e1288be9036c3b6", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(new Object[]{handle}, this, patchRedirect, false, "3b681c996fa1f89a8e1288be9036c3b6");
        }
        if (handle != null) {
            for (Marker2 marker : markers) {
                if (handle.equals(marker.getHandle())) {
                    return marker;
                }
            }
        }
        return null;
    }
}
