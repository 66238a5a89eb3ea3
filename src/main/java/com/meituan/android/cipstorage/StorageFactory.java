/*
 * Keeps a single StorageHandle per name in a static map, so repeated lookups for the same name
 * share one handle.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class StorageFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by name alone; the int given to getEntry only matters when a handle is first built.
     */
    private static final HashMap<String, StorageHandle> entries = new HashMap<>();

    /** Returns the handle cached for the name, creating it on first use. */
    public static StorageHandle getEntry(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e86274ab8085d913c14cebba3be5f9e9", 4611686018427387904L)) {
            return (StorageHandle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e86274ab8085d913c14cebba3be5f9e9");
        }
        // Lookup and insert share one lock on the map, so two threads asking for a new name get
        // the same handle. A later call with the same name but a different int returns the
        // existing handle and ignores the new int.
        synchronized (entries) {
            StorageHandle storageHandle = entries.get(str);
            if (storageHandle == null) {
                StorageHandle newHandle = new StorageHandle(str, i);
                entries.put(str, newHandle);
                return newHandle;
            }
            return storageHandle;
        }
    }
}
