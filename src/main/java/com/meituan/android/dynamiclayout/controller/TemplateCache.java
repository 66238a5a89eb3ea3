/*
 * Keeps dynamic-layout template bytes in a process-wide disk LRU cache and returns them as input
 * streams. getInstance builds one shared instance, and its constructor opens the cache in a
 * registered storage directory; if that fails, cache stays null and every lookup acts as a miss.
 * loadStream serves keys that start with "assets" straight from the APK assets. Other keys come
 * from the disk cache, and on a miss it can fall back to a caller-supplied LayoutLoader, whose
 * bytes are returned at once and written to the cache on a background thread. Failures are not
 * thrown; they are recorded in the shared errorMessage field, which each later failure overwrites.
 */
package com.meituan.android.dynamiclayout.controller;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.cipstorage.StorageDirs;
import com.meituan.android.cipstorage.StorageRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DiskLruCache;
import com.sankuai.common.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class TemplateCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile TemplateCache instance;
    /**
     * Holds the text of the most recent failure from any method. It is never cleared, so a stale
     * message can remain after later calls succeed.
     */
    public String errorMessage;
    /**
     * Null when opening failed. Every method checks it before use, so a null cache behaves like an
     * empty one.
     */
    DiskLruCache cache;
    private Context context;

    /**
     * Fetches a template's bytes from somewhere else when the disk cache misses. loadStream treats
     * a null or empty array as a failure and then reads getErrorMessage.
     */
    public interface LayoutLoader {
        String getErrorMessage();

        byte[] loadLayout(String str);
    }

    /**
     * Double-checked locking on the volatile instance builds the singleton once. Only the context
     * passed by the first caller is kept; later arguments are ignored.
     */
    public static TemplateCache getInstance(Context context) {
        // When a redirect is installed for this method, PatchProxy handles the call and its result
        // is returned instead of running the code below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dc71e35019948a07763a192bab22d3ea", 6917529027641081856L)) {
            return (TemplateCache) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dc71e35019948a07763a192bab22d3ea");
        }
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache(context);
                }
            }
        }
        return instance;
    }

    private TemplateCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "465bc39fbceb281ac21854aa6fe69a6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "465bc39fbceb281ac21854aa6fe69a6b");
            return;
        }
        // The application context is kept so the singleton does not hold on to an Activity. The
        // given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            File file;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1a4b11ca4832f5a49e8a96ab42ef650", 6917529027641081856L)) {
                file = (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1a4b11ca4832f5a49e8a96ab42ef650");
            } else {
                // Resolve the template directory; null when it is missing and cannot be created
                StorageRegistry.register(this.context, "mtplatform", StorageConfig.CACHE, "dynamic-templates");
                file = StorageDirs.getDirectory(this.context, "mtplatform", "dynamic-templates", StorageConfig.CACHE);
                if (file == null || (!file.exists() && !file.mkdirs())) {
                    file = null;
                }
            }
            // Opens the cache with one value per entry (index 0 throughout this class) and a
            // 20971520-byte (20 MiB) cap. Any exception here leaves cache null and records the
            // message.
            this.cache = DiskLruCache.open(file, 1, 1, 20971520L);
        } catch (Exception e) {
            this.errorMessage = "DiskLruCache open failed " + e.getMessage();
        }
    }

    /**
     * Reports whether key str has a readable entry, opening and closing its stream just to check.
     * An empty key or a missing cache gives false.
     */
    public final boolean isCached(String str) {
        Exception e;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "a26c6f0dead12a8ef00b176168717816", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "a26c6f0dead12a8ef00b176168717816")).booleanValue();
        }
        boolean cached = false;
        if (this.cache != null && !TextUtils.isEmpty(str)) {
            InputStream inputStream = null;
            try {
                DiskLruCache.Snapshot snapshot = this.cache.get(str);
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                }
                if (inputStream != null) {
                    cached = true;
                }
            } catch (Exception e2) {
                // cached is still false here, because it is set only after both calls that can
                // throw; a failed check therefore returns false.
                e = e2;
                try {
                    this.errorMessage = "check cacheExist failed " + e.getMessage();
                    IOUtils.close(inputStream);
                    return cached;
                } catch (Throwable th) {
                    IOUtils.close(inputStream);
                    throw th;
                }
            }
            IOUtils.close(inputStream);
        }
        return cached;
    }

    /**
     * Returns an open stream for the entry at index 0, or null on a miss or error, and the caller
     * must close it. Unlike isCached, it does not reject empty keys.
     */
    private InputStream openCachedStream(String str) {
        Exception e;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "0aa89b520a8bd85cd66aac4cb152b09a", 6917529027641081856L)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "0aa89b520a8bd85cd66aac4cb152b09a");
        } else if (this.cache == null) {
            return null;
        } else {
            InputStream inputStream = null;
            try {
                DiskLruCache.Snapshot snapshot = this.cache.get(str);
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                }
                return inputStream;
            } catch (Exception e2) {
                e = e2;
                this.errorMessage = "get cache failed " + e.getMessage();
                return null;
            }
        }
    }

    /**
     * Drops the entry for str. Failures are swallowed and leave errorMessage unchanged.
     */
    public final void removeCache(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "43eaf844c4c4ab2634ba126b4b3f1614", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "43eaf844c4c4ab2634ba126b4b3f1614");
            return;
        }
        try {
            if (this.cache != null && !TextUtils.isEmpty(str)) {
                this.cache.remove(str);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Reads from assets or the disk cache only, with the loader fallback off, so a cache miss
     * returns null.
     */
    public final InputStream load(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "ba0a253fd1a861f2d082db82ab8ed935", 6917529027641081856L)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "ba0a253fd1a861f2d082db82ab8ed935");
        }
        return loadStream(str, str2, false, null);
    }

    /**
     * str is the cache or asset key, while str2 is what the loader receives, so the two can
     * differ. z turns on the loader fallback after a cache miss. The caller owns the returned
     * stream and must close it.
     */
    public final InputStream loadStream(final String str, final String str2, boolean z, LayoutLoader layoutLoader) {
        ByteArrayInputStream byteArrayInputStream;
        if (PatchProxy.isSupport(new Object[]{str, str2, Byte.valueOf(z ? (byte) 1 : (byte) 0), layoutLoader}, this, changeQuickRedirect, false, "415601eb2800edafb8800abb3bdca9c4", 6917529027641081856L)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{str, str2, Byte.valueOf(z ? (byte) 1 : (byte) 0), layoutLoader}, this, changeQuickRedirect, false, "415601eb2800edafb8800abb3bdca9c4");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            if (str.startsWith("assets")) {
                String path = Uri.parse(str).getPath();
                if (path.startsWith("/") && path.length() > 1) {
                    path = path.substring(1);
                }
                try {
                    return this.context.getResources().getAssets().open(path);
                } catch (Exception e) {
                    this.errorMessage = "getAssets failed " + e.getMessage();
                    return null;
                }
            } else {
                // On a hit, the cached stream is returned directly and the loader is never called.
                InputStream openCachedStream = openCachedStream(str);
                if (openCachedStream == null && z) {
                    if (layoutLoader == null) {
                        this.errorMessage = "layoutLoader == null";
                    } else {
                        // The loader runs on the calling thread, so a slow loader blocks the
                        // caller.
                        final byte[] loadLayout = layoutLoader.loadLayout(str2);
                        if (loadLayout == null || loadLayout.length <= 0) {
                            this.errorMessage = layoutLoader.getErrorMessage();
                        } else {
                            // The fresh bytes are returned from memory right away. The disk write
                            // runs on AsyncTask's shared pool so the caller does not wait for it,
                            // which means a lookup made before that write finishes still misses.
                            byteArrayInputStream = new ByteArrayInputStream(loadLayout);
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4260322dbc9c700a3b08edf146608da5", 6917529027641081856L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4260322dbc9c700a3b08edf146608da5");
                                    } else {
                                        TemplateCache.this.writeToCache(str, loadLayout);
                                    }
                                }
                            });
                            return byteArrayInputStream;
                        }
                    }
                }
                // Reached on a hit, with the fallback off, or when the loader is missing or
                // returns nothing. In the last two cases the result is null and errorMessage says
                // why.
                return openCachedStream;
            }
        }
    }

    /**
     * Stores bArr under key str. Null or empty arrays are ignored, and so is the call when the
     * cache is missing.
     */
    private void writeToCache(String str, byte[] bArr) {
        if (PatchProxy.isSupport(new Object[]{str, bArr}, this, changeQuickRedirect, false, "40fc90554faa377f2211d2ac2d0d7fb7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{str, bArr}, this, changeQuickRedirect, false, "40fc90554faa377f2211d2ac2d0d7fb7");
            return;
        }
        if (this.cache != null && bArr != null && bArr.length > 0) {
            OutputStream outputStream = null;
            try {
                DiskLruCache.Editor edit = this.cache.edit(str);
                // edit returns null when the entry cannot be edited right now, for example while
                // another edit on the same key is open, so this write is skipped.
                if (edit == null) {
                    return;
                }
                try {
                    outputStream = edit.newOutputStream(0);
                    outputStream.write(bArr);
                    edit.commit();
                } catch (Exception unused) {
                    // A failed write is aborted so that no partial entry becomes readable. The
                    // flush below still runs.
                    edit.abort();
                }
                this.cache.flush();
            } catch (Exception e) {
                this.errorMessage = "write cache failed " + e.getMessage();
            } finally {
                // Closing in finally releases the stream on every path, including the early return
                // when edit is null, where outputStream is still null.
                IOUtils.close(outputStream);
            }
        }
    }
}
