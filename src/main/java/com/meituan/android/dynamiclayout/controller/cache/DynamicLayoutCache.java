/*
 * Opens one process-wide handle on a named key-value storage area and builds the composite keys
 * that entries are stored under. getInstance uses double-checked locking on a volatile field, so
 * concurrent first callers share one object. The constructor opens the storage and prepares it
 * before any caller can read through it. Other classes in this package reach the storage field and
 * buildKey directly to read and write entries.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.content.Context;

import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLayoutCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed object.
     */
    private static volatile DynamicLayoutCache instance;
    private static Object lock = new Object();
    StorageHandle storage;

    public static DynamicLayoutCache getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect, the call is forwarded and its result returned in
        // place of the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1f76a6c87352c6f61b7a7e9efa0e80d", 6917529027641081856L)) {
            return (DynamicLayoutCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1f76a6c87352c6f61b7a7e9efa0e80d");
        } else if (instance != null) {
            return instance;
        } else {
            synchronized (lock) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new DynamicLayoutCache(context);
                }
            }
            return instance;
        }
    }

    private DynamicLayoutCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "615cb7a867c898f8260e102259f0efb2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "615cb7a867c898f8260e102259f0efb2");
            return;
        }
        // Only the context from the very first call opens the storage; contexts passed later are
        // ignored.
        this.storage = StorageHandle.getInstance(context, "mtplatform_dynamic_layout_cache", 1);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bf8d5c348d990be5de96779ecc487229", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bf8d5c348d990be5de96779ecc487229");
        } else {
            this.storage.prepare();
        }
    }

    String buildKey(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Joins the three parts with hyphens, for example ("home", "banner", "date") becomes
        // "home-banner-date". The null test on the first part is needed because the StringBuilder
        // constructor throws on null, while append writes a null part as "null"; so (null, "k",
        // "value") gives "null-k-value".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efe69d585b51b0d84e57eac5c41ac5d4", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efe69d585b51b0d84e57eac5c41ac5d4") : new StringBuilder(str == null ? "null" : str).append("-").append(str2).append("-").append(str3).toString();
    }
}
