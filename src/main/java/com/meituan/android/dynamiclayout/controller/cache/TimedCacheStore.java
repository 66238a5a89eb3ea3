/*
 * Stores strings under a fixed namespace in the shared DynamicLayoutCache storage and records the
 * time each one was written. Each key passed in is combined with the namespace and a suffix
 * through buildKey, giving a value entry and a date entry per key. putString writes both entries,
 * remove deletes both, getString reads the value and getLong reads the write time. Instances built
 * with different namespaces all share the single DynamicLayoutCache, and so one storage area.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.content.Context;

import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.android.dynamiclayout.controller.KeyValueStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimedCacheStore implements KeyValueStore {
    public static ChangeQuickRedirect patchRedirect;
    public DynamicLayoutCache cache;
    /**
     * Namespace used as the first part of every stored key; a null namespace yields keys starting
     * "null-".
     */
    public String key;

    public TimedCacheStore(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a47cfa55252f0b31dce1b3bc565f9adf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a47cfa55252f0b31dce1b3bc565f9adf");
            return;
        }
        // The context matters only if this is the first use of the shared cache, since only that
        // call opens the storage.
        this.cache = DynamicLayoutCache.getInstance(context);
        this.key = str;
    }

    @Override // com.meituan.android.dynamiclayout.controller.KeyValueStore
    public final long getLong(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "841feadb1d34bc473781ac3af5da9e65", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "841feadb1d34bc473781ac3af5da9e65")).longValue();
        }
        DynamicLayoutCache dynamicLayoutCache = this.cache;
        String str2 = this.key;
        Object[] objArr2 = {str2, str};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicLayoutCache.patchRedirect;
        // Reads the date entry, not a value stored by the caller: it returns when putString last
        // wrote this key, in milliseconds since the epoch, or 0 if the key was never written or
        // has been removed. For namespace "home" and key "banner", the entry read is
        // "home-banner-date".
        return PatchProxy.isSupport(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "dbe0489a32ba1920aee12a40b934a1b2", 6917529027641081856L) ? ((Long) PatchProxy.accessDispatch(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "dbe0489a32ba1920aee12a40b934a1b2")).longValue() : dynamicLayoutCache.storage.getLong(dynamicLayoutCache.buildKey(str2, str, "date"), 0L);
    }

    @Override // com.meituan.android.dynamiclayout.controller.KeyValueStore
    public final String getString(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2fceb4100fbc35c74cde9b0ff49e0a9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2fceb4100fbc35c74cde9b0ff49e0a9");
        }
        DynamicLayoutCache dynamicLayoutCache = this.cache;
        String str2 = this.key;
        Object[] objArr2 = {str2, str};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicLayoutCache.patchRedirect;
        // Reads the "-value" entry, returning null when the key was never written or has been
        // removed.
        return PatchProxy.isSupport(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "3cc7ca596faccbe9c756c873f3defa89", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "3cc7ca596faccbe9c756c873f3defa89") : dynamicLayoutCache.storage.getString(dynamicLayoutCache.buildKey(str2, str, "value"), (String) null);
    }

    @Override // com.meituan.android.dynamiclayout.controller.KeyValueStore
    public final void putString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8662163df5bfbdf631de712b25bc77e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8662163df5bfbdf631de712b25bc77e3");
            return;
        }
        DynamicLayoutCache dynamicLayoutCache = this.cache;
        String str3 = this.key;
        Object[] objArr2 = {str3, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicLayoutCache.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "10e1a3e30c4228bfd4314469c4e3cfe5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "10e1a3e30c4228bfd4314469c4e3cfe5");
            return;
        }
        // Both keys are built from the same namespace and key, so the value and its timestamp stay
        // paired.
        String buildKey = dynamicLayoutCache.buildKey(str3, str, "value");
        String buildKey2 = dynamicLayoutCache.buildKey(str3, str, "date");
        StorageHandle storageHandle = dynamicLayoutCache.storage;
        // The value is written first and then the current time, so rewriting an identical value
        // still refreshes the date.
        storageHandle.putString(buildKey, str2);
        StorageHandle storageHandle2 = dynamicLayoutCache.storage;
        storageHandle2.putLong(buildKey2, System.currentTimeMillis());
    }

    @Override // com.meituan.android.dynamiclayout.controller.KeyValueStore
    public final void remove(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9791f12136eaa3c820fa9648880bf57e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9791f12136eaa3c820fa9648880bf57e");
            return;
        }
        DynamicLayoutCache dynamicLayoutCache = this.cache;
        String str2 = this.key;
        Object[] objArr2 = {str2, str};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicLayoutCache.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "67fe3ef5fa8661de3acf30119df5f5a3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, dynamicLayoutCache, changeQuickRedirect2, false, "67fe3ef5fa8661de3acf30119df5f5a3");
            return;
        }
        // Both entries are removed, so afterwards getString returns null and getLong returns 0 for
        // this key.
        String buildKey = dynamicLayoutCache.buildKey(str2, str, "value");
        String buildKey2 = dynamicLayoutCache.buildKey(str2, str, "date");
        StorageHandle storageHandle = dynamicLayoutCache.storage;
        storageHandle.remove(buildKey);
        StorageHandle storageHandle2 = dynamicLayoutCache.storage;
        storageHandle2.remove(buildKey2);
    }
}
