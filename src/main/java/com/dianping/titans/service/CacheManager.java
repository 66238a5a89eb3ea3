/*
 * Keeps two kinds of cache records. The first is an ordered key set in memory, loaded once from a
 * newline-separated index file when the singleton is built; touch reorders it, remove trims it,
 * and save writes it back on the executor's handler. Alongside it, readEntry and writeEntry keep
 * each BundleAsset in a per-key file. Separately, findEntry, saveEntry and deleteEntry keep
 * CacheEntry rows in the cache table of SwDatabaseHelper's database, keyed by scope plus key. This
 * code does not link the key set to the database rows.
 */
package com.dianping.titans.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebug;
import com.sankuai.meituan.android.knb.KnbExecutor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CacheManager {
    /**
     * Used as an ordered set: every value is null and only the keys matter. Insertion order is the
     * order that save writes and getKeys returns.
     */
    private LinkedHashMap<String, String> entries;
    /**
     * Guards entries. getKeys, touch and remove take this lock, and save reaches it through
     * getKeys.
     */
    private Object lock;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a manager that
     * another thread has not finished building.
     */
    private static volatile CacheManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "4585b5c15d2a7659a2d58890f6121181", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "4585b5c15d2a7659a2d58890f6121181");
            return;
        }
        this.entries = new LinkedHashMap<>();
        this.lock = new Object();
        // Any failure while reading the index is logged in debug builds only, and the manager
        // keeps whatever keys were added so far, possibly none.
        try {
            // The index file lists one key per line
            File index = CacheMaintenance.getIndexFile();
            if (index.exists()) {
                String indexContent = CacheMaintenance.readText(index);
                if (!TextUtils.isEmpty(indexContent)) {
                    // Each line becomes a key in file order. A repeated line keeps its first
                    // position, because put on an existing key does not reorder a LinkedHashMap.
                    for (String key : indexContent.split("\n")) {
                        this.entries.put(key, null);
                    }
                }
            }
        } catch (Throwable thr) {
            if (KnbDebug.isDebug()) {
                Log.e("knb_cm", null, thr);
            }
        }
    }

    public static CacheManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "688f153a0ae78c355694168669ea0dd4", 4611686018427387904L)) {
            return (CacheManager) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "688f153a0ae78c355694168669ea0dd4");
        }
        // The first, unsynchronized check skips the lock once the instance exists; the second,
        // under the class lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    CacheManager manager = new CacheManager();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public final Set<String> getKeys() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "1f4d8af2b6bffa673fc78cddd0c54258", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "1f4d8af2b6bffa673fc78cddd0c54258");
        }
        Set keys;
        synchronized (this.lock) {
            // Returns a copy taken under the lock, so callers can iterate it while touch and
            // remove change the live map.
            keys = new LinkedHashSet(this.entries.keySet());
        }
        return keys;
    }

    public final void save() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "86bcdce553eb44143793dec5af07edee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "86bcdce553eb44143793dec5af07edee");
            return;
        }
        try {
            // The keys are copied and joined on the calling thread, and only the file write runs
            // later. Keys a and b produce a, newline, b, newline; String.split drops the trailing
            // empty piece when the constructor reads the file back.
            Set<String> keys = getKeys();
            StringBuilder result = new StringBuilder();
            for (String key : keys) {
                result.append(key);
                result.append("\n");
            }
            // Posting to the shared handler keeps file I/O off the caller. Each run overwrites the
            // whole index, so the last save to run decides the file contents.
            KnbExecutor.Holder.INSTANCE.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09d51217bd79245bfb79ee037c5abbc9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09d51217bd79245bfb79ee037c5abbc9");
                        return;
                    }
                    try {
                        // A failed write is only logged in debug builds; the in-memory keys stay
                        // as they are.
                        CacheMaintenance.writeText(CacheMaintenance.getIndexFile(), result.toString());
                    } catch (Throwable thr) {
                        if (KnbDebug.isDebug()) {
                            Log.e("knb_cm", null, thr);
                        }
                    }
                }
            });
        } catch (Throwable thr) {
            if (KnbDebug.isDebug()) {
                Log.e("knb_cm", null, thr);
            }
        }
    }

    public final void touch(String k) {
        Object[] objArr = {k};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "9250b9e08e237f307904a4fe5dfcfe97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "9250b9e08e237f307904a4fe5dfcfe97");
            return;
        }
        // Removing and then re-putting moves k to the end of the insertion order, or appends it if
        // it is new. touch does not call save, so the move reaches the index file only on a later
        // save.
        synchronized (this.lock) {
            this.entries.remove(k);
            this.entries.put(k, null);
        }
    }

    public final void remove(String k) {
        Object[] objArr = {k};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "1a3e2370b21be08bbebfb98cee74f507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "1a3e2370b21be08bbebfb98cee74f507");
            return;
        }
        synchronized (this.lock) {
            // Unlike touch, removal is persisted at once. save is called while this lock is held,
            // which works because getKeys takes the same lock again and Java monitors are
            // reentrant.
            this.entries.remove(k);
            save();
        }
    }

    public final BundleModels.BundleAsset readEntry(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "265847ec88822d2b94f95b570d580cc0", 4611686018427387904L)) {
            return (BundleModels.BundleAsset) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "265847ec88822d2b94f95b570d580cc0");
        }
        try {
            File cache = CacheMaintenance.getEntryFile(key);
            // A missing file, unreadable text or a failed parse all yield null; read and parse
            // failures are logged in debug builds only.
            if (cache.exists()) {
                return JsonHelper.fromJson(CacheMaintenance.readText(cache), BundleModels.BundleAsset.class);
            }
        } catch (Throwable thr) {
            if (KnbDebug.isDebug()) {
                Log.i("knb_cm", null, thr);
            }
        }
        return null;
    }

    public final void writeEntry(String key, BundleModels.BundleAsset asset) {
        Object[] objArr = {key, asset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "2bc8cdebe424b9c5b3096b27d6cefb2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "2bc8cdebe424b9c5b3096b27d6cefb2a");
            return;
        }
        try {
            File cache = CacheMaintenance.getEntryFile(key);
            // The file holds asset.toString(), which readEntry later parses as JSON. A null asset
            // throws inside the try and is only logged.
            CacheMaintenance.writeText(cache, asset.toString());
        } catch (Throwable thr) {
            if (KnbDebug.isDebug()) {
                Log.e("knb_cm", null, thr);
            }
        }
    }

    public final CacheEntry findEntry(String scope, String key) {
        Object[] objArr = {scope, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "22a7bf70a71d3e1914dd14cb4c8c997e", 4611686018427387904L)) {
            return (CacheEntry) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "22a7bf70a71d3e1914dd14cb4c8c997e");
        }
        // The projection lists key, scope, hc, stamp, hash and header but not grp, so a found
        // entry keeps the empty group set by its constructor.
        Cursor cr = SwDatabaseHelper.getInstance().getReadableDatabase().query("cache", PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "6c0823183eb1217a32e8a066e2810d02", 4611686018427387904L) ? (String[]) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "6c0823183eb1217a32e8a066e2810d02") : new String[]{"key", "scope", "hc", "stamp", "hash", "header"}, "scope=? AND key=?", new String[]{scope, key}, null, null, null);
        if (cr == null) {
            return null;
        }
        CacheEntry entry = null;
        // Only the first matching row is read; when no row matches, the method returns null after
        // closing the cursor.
        if (cr.moveToFirst()) {
            entry = new CacheEntry();
            entry.key = key;
            entry.scope = scope;
            entry.hitCount = cr.getInt(cr.getColumnIndex("hc"));
            entry.stamp = cr.getLong(cr.getColumnIndex("stamp"));
            entry.hash = cr.getString(cr.getColumnIndex("hash"));
            String header = cr.getString(cr.getColumnIndex("header"));
            if (!TextUtils.isEmpty(header)) {
                // The header column holds the JSON map that saveEntry wrote; an empty or null
                // value leaves headers as the empty map.
                entry.headers.putAll(JsonHelper.fromJson(header, Map.class));
            }
        }
        cr.close();
        return entry;
    }

    public final void deleteEntry(String scope, String key) {
        Object[] objArr = {scope, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a8b14e2b6085cef22390b8f9366ea1c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "a8b14e2b6085cef22390b8f9366ea1c8");
            return;
        }
        // Removes the database row only; the in-memory key set and the per-key files are left as
        // they are.
        SwDatabaseHelper.getInstance().getWritableDatabase().delete("cache", "scope=? AND key=?", new String[]{scope, key});
    }

    public final boolean saveEntry(CacheEntry entry) {
        Object[] objArr = {entry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "d26b1fa5d6da7a59291e70af85febf7a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "d26b1fa5d6da7a59291e70af85febf7a")).booleanValue();
        }
        // Every column, including grp, is written on both insert and update, so a save replaces
        // all stored fields of the row.
        ContentValues cv = new ContentValues();
        cv.put("key", entry.key);
        cv.put("scope", entry.scope);
        cv.put("grp", entry.group);
        cv.put("hc", Integer.valueOf(entry.hitCount));
        cv.put("stamp", Long.valueOf(entry.stamp));
        cv.put("hash", entry.hash);
        cv.put("header", JsonHelper.toJson(entry.headers));
        SQLiteDatabase sw = SwDatabaseHelper.getInstance().getWritableDatabase();
        // Insert a new row when none exists for this scope and key, otherwise update it
        if (findEntry(entry.scope, entry.key) == null) {
            // SQLiteDatabase.insert returns -1 on failure, so true means a row was added.
            return -1 != sw.insert("cache", null, cv);
        }
        // update returns the number of rows changed, so a row removed between findEntry and this
        // call gives 0 and therefore false.
        return sw.update("cache", cv, "scope=? AND key=?", new String[]{entry.scope, entry.key}) > 0;
    }
}
