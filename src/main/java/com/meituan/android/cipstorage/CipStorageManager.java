/*
 * Keeps one process-wide registry of open MMKV maps, keyed by CacheKey and held in a CacheStore,
 * and manages how long each map lives. openMMKV opens or reuses a map and registers the caller's
 * provider on its entry, while removeCache, clearGroups and clearMemoryCaches drop entries by key
 * or by storage group. Every access to the store happens while holding the manager's monitor, so
 * opening and removing never interleave. When an entry leaves, its providers are told through
 * CacheEntry.notifyCallbacks, and on removal the map's files are deleted once its close completes.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CipStorageManager implements CipherSpec.ChangeListener, CacheObserver, CacheStore.StoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with this manager as its listener; in the code here it is read
     * and changed only under the manager's lock.
     */
    private CacheStore cacheStore;

    /**
     * Removes every cache whose key belongs to one of the given groups by running removeCache for
     * each key. The list must hold StorageGroup items, and a null list raises StorageException
     * with code 1 before anything is removed.
     */
    public static void clearGroups(CipStorageManager cipStorageManager, List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, cipStorageManager, changeQuickRedirect2, false, "b136258e513acdc4db9c95c44e8079fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, cipStorageManager, changeQuickRedirect, false, "b136258e513acdc4db9c95c44e8079fe");
        } else if (list == null) {
            throw new StorageException((short) 1, "config List can't be null");
        } else {
            // Holds the given manager's lock for the whole sweep, so no map can be opened for a
            // group while its keys are listed and removed; removeCache takes the same lock again,
            // which Java monitors allow.
            synchronized (cipStorageManager) {
                for (StorageGroup group : (List<StorageGroup>) list) {
                    List<CacheKey> groupKeys = cipStorageManager.keysForGroup(group);
                    if (groupKeys != null && groupKeys.size() != 0) {
                        for (CacheKey cacheKey : groupKeys) {
                            cipStorageManager.removeCache(cacheKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes each direct child of the directory through FileUtils2.deleteFile and leaves the
     * directory itself. A null, missing or non-directory file does nothing, and so does a
     * directory with no children.
     */
    public static void clearDirectory(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "27772b0a32670ed707c244e8d01f71e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "27772b0a32670ed707c244e8d01f71e5");
        } else if (file != null && file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File absolutePath : listFiles) {
                    FileUtils2.deleteFile(absolutePath.getAbsolutePath());
                }
            }
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so the manager is built lazily and
     * only once.
     */
    public static final class SingletonHolder {
        public static CipStorageManager instance = new CipStorageManager();
    }

    public static CipStorageManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way in. It creates the store with this manager as
     * its listener and registers for CipherSpec change notices.
     */
    private CipStorageManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5759df88eb275c6b2fea096c2f4b0169", 6917529027641081856L)) {
            this.cacheStore = new CacheStore(this);
            CipherSpec.addChangeListener(this);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5759df88eb275c6b2fea096c2f4b0169");
    }

    @Override
    public final void clearMemoryCaches(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62d3aad8f2f6c80c18c28dfaaee1869a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62d3aad8f2f6c80c18c28dfaaee1869a");
            return;
        }
        synchronized (this) {
            for (StorageGroup storageGroup : StorageGroup.all()) {
                List<CacheKey> keysForGroup = keysForGroup(storageGroup);
                if (keysForGroup != null && keysForGroup.size() != 0) {
                    for (CacheKey cacheKey : keysForGroup) {
                        CacheEntry cacheEntry = this.cacheStore.get(cacheKey);
                        if (cacheEntry != null) {
                            this.cacheStore.remove(cacheKey);
                            cacheEntry.notifyCallbacks();
                            MMKV mMKV = cacheEntry.mmkv;
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect3 = MMKV.a;
                            if (PatchProxy.isSupport(objArr2, mMKV, changeQuickRedirect3, false, "c80130a55a3f750573903bb64bbc9330", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, mMKV, changeQuickRedirect3, false, "c80130a55a3f750573903bb64bbc9330");
                            } else {
                                mMKV.clearMemoryCache(mMKV.handle);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the store's keys whose group equals the given one by a linear scan over all keys.
     * The result is a new LinkedList, empty when nothing matches, so callers may remove entries
     * from the store while walking it. Callers hold the manager's lock.
     */
    private List<CacheKey> keysForGroup(StorageGroup storageGroup) {
        Object[] objArr = {storageGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbdc3148723d4642d95a466e532f1686", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbdc3148723d4642d95a466e532f1686");
        }
        LinkedList linkedList = new LinkedList();
        for (CacheKey next : this.cacheStore.keys()) {
            if (next.group.equals(storageGroup)) {
                linkedList.add(next);
            }
        }
        return linkedList;
    }

    /**
     * Returns the map for the key, calling MMKV.open with the HashUtil.getMmkvName name and mode i
     * only when no entry exists yet. A second call for the same key reuses the entry and ignores
     * i. The provider joins the entry's weak set, so it is released when the entry is removed or
     * cleared.
     */
    public final MMKV openMMKV(CacheKey cacheKey, int i, MapConfigProvider mapConfigProvider) {
        CacheEntry cacheEntry;
        Object[] objArr = {cacheKey, Integer.valueOf(i), mapConfigProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d78ab47bf5f77a1f7c77ac3abd0a31b", 4611686018427387904L)) {
            return (MMKV) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d78ab47bf5f77a1f7c77ac3abd0a31b");
        }
        synchronized (this) {
            CacheEntry existingEntry = this.cacheStore.get(cacheKey);
            if (existingEntry == null) {
                cacheEntry = new CacheEntry(MMKV.open(HashUtil.getMmkvName(cacheKey), i));
                this.cacheStore.put(cacheKey, cacheEntry);
            } else {
                cacheEntry = existingEntry;
            }
            if (PatchProxy.isSupport(new Object[]{mapConfigProvider}, cacheEntry, CacheEntry.changeQuickRedirect, false, "59ab9a4df275bdbd8b2a74fea3495b3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mapConfigProvider}, cacheEntry, CacheEntry.changeQuickRedirect, false, "59ab9a4df275bdbd8b2a74fea3495b3f");
            } else {
                cacheEntry.callbacks.add(mapConfigProvider);
            }
        }
        return cacheEntry.mmkv;
    }

    /**
     * Removes the entry for the key and closes its map; a key with no entry is ignored.
     */
    public final void removeCache(CacheKey cacheKey) {
        Object[] objArr = {cacheKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae05c38b212bb219e7ae99b770887e7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae05c38b212bb219e7ae99b770887e7a");
            return;
        }
        synchronized (this) {
            final CacheEntry cacheEntry = this.cacheStore.get(cacheKey);
            if (cacheEntry != null) {
                // The key is unmapped at once, so an openMMKV call that follows gets a new entry
                // even while the old map is still closing.
                this.cacheStore.remove(cacheKey);
                cacheEntry.mmkv.close(new MMKV.ICallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void callback(boolean z) {
                        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8547df462ae07f975deaf6c7d1a86fde", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8547df462ae07f975deaf6c7d1a86fde");
                            return;
                        }
                        // Providers are released only after the close reports back. Then the name,
                        // lock, data and backup files for the key are deleted, in that order.
                        cacheEntry.notifyCallbacks();
                        FileUtils2.deleteFile(HashUtil.getMmkvName(cacheKey));
                        FileUtils2.deleteFile(HashUtil.getLockPath(cacheKey));
                        FileUtils2.deleteFile(HashUtil.getDataPath(cacheKey));
                        FileUtils2.deleteFile(HashUtil.getBackupPath(cacheKey, true));
                    }
                });
            }
        }
    }

    /** Clears the key's map: it is removed with its files, and opens empty next time. */
    public final void clearAll(CacheKey cacheKey) {
        removeCache(cacheKey);
    }

    @Override
    public final void releaseEntry(CacheKey cacheKey, CacheEntry cacheEntry) {
        Object[] objArr = {cacheKey, cacheEntry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3334b5fcda0c7f98f00739cc1f4f8654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3334b5fcda0c7f98f00739cc1f4f8654");
        } else if (cacheEntry != null) {
            cacheEntry.notifyCallbacks();
            cacheEntry.mmkv.close(null);
        }
    }
}
