/*
 * Pairs one open MMKV map with the providers that use it, so they can be told when the map goes
 * away. Providers are added to callbacks by the manager, and notifyCallbacks calls release on each
 * provider that is still reachable, working from a snapshot list.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class CacheEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backed by a WeakHashMap, so each provider is held only weakly and drops out once nothing
     * else refers to it; adding the same provider twice keeps one entry.
     */
    Set<MapConfigProvider> callbacks;
    public MMKV mmkv;

    public CacheEntry(MMKV mmkv2) {
        Object[] objArr = {mmkv2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32bd0180f1fb6aeb4c690e9797c3c0a2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32bd0180f1fb6aeb4c690e9797c3c0a2");
            return;
        }
        this.mmkv = mmkv2;
        this.callbacks = Collections.newSetFromMap(new WeakHashMap());
    }

    public final void notifyCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "427a91ae934fe85e5956f0d52e8b74fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "427a91ae934fe85e5956f0d52e8b74fc");
            return;
        }
        // Iterate over a copy so callbacks may change the weak set
        for (MapConfigProvider onChanged : copyToList(this.callbacks)) {
            // Release is called in the weak set's iteration order, which is not the order in which
            // providers were registered.
            onChanged.release();
        }
    }

    private static <T> List<T> copyToList(Collection<T> collection) {
        Object[] objArr = {collection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "75a0574ce084f9888d7d734bd1d61f60", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "75a0574ce084f9888d7d734bd1d61f60");
        }
        // Presizing to the collection's size avoids growth while copying; an empty collection
        // yields an empty list and so no release calls.
        ArrayList arrayList = new ArrayList(collection.size());
        for (T add : collection) {
            arrayList.add(add);
        }
        return arrayList;
    }
}
