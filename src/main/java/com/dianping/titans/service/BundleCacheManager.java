/*
 * Keeps per-scope cached bundle resources current and bounded. BundleUpdateTask sends each pending
 * scope with its cached hash to the bundle server, downloads either a full bundle or a diff for
 * the cached one, and passes the bundle file to BundleLoader, whose listener stores each newer
 * entry through saveBundleStream. Entries that fail to store stay in the pending directory with a
 * JSON record, and RetryUpdateTask, posted five seconds later, retries them. trimCache frees
 * resource files and bundle directories scope by scope once the cache passes its limit, and
 * CacheManager holds the stamps isNeedUpdate compares.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.bsdiff.BSPatchUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebugSwitch;
import com.sankuai.meituan.android.knb.KnbExecutor;
import com.sankuai.meituan.android.knb.util.KnbStatistics;
import com.dianping.titans.utils.UrlConstants;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BundleCacheManager {
    /**
     * Every method here first asks PatchProxy.isSupport whether patchRedirect supplies a
     * replacement for it; if so, PatchProxy.accessDispatch runs instead and the rest of the body
     * is skipped. Each nested class repeats the same check with its own patchRedirect field.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static volatile long lastCheckTime;
    public static volatile long lastTrimTime;

    /**
     * Retries storing the bundle files that were left in the pending directory.
     */
    public static final class RetryUpdateTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        @Override // java.lang.Runnable
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6a9970bd9e94d054bae7601617cd89a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6a9970bd9e94d054bae7601617cd89a");
                return;
            }
            // Any exception, including a missing or unparsable record file, is caught below and
            // only logged in debug builds, and the record file is then left unchanged.
            try {
                File pendingDir = CacheMaintenance.getPendingDir();
                // Names starting with off-bundle- are excluded, so those files are never retried
                // or deleted one by one here.
                File[] listFiles = pendingDir.listFiles(new FilenameFilter() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // java.io.FilenameFilter
                    public final boolean accept(File file, String str) {
                        Object[] objArr2 = {file, str};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "700dd9bfa0094f1c144b3b47f4bdcf84", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "700dd9bfa0094f1c144b3b47f4bdcf84")).booleanValue();
                        }
                        return !str.startsWith("off-bundle-");
                    }
                });
                // With nothing to retry, the pending directory itself is passed to deleteFile and
                // the record file is never read.
                if (listFiles == null || listFiles.length <= 0) {
                    CacheMaintenance.deleteFile(pendingDir);
                    return;
                }
                File recordFile = CacheMaintenance.getPendingRecordFile();
                // The record maps a pending file name, which is the entry key, to the BundleItem
                // JSON that onEntry saved; a read or parse failure throws to the catch below.
                JSONObject records = new JSONObject(CacheMaintenance.readText(recordFile));
                JSONObject remainingRecords = new JSONObject();
                for (File file : listFiles) {
                    // When bundleItem comes back null the file is simply deleted below.
                    BundleModels.BundleItem bundleItem = JsonHelper.fromJson(records.optString(file.getName()), BundleModels.BundleItem.class);
                    boolean shouldDelete = true;
                    // bundleItem.channel holds the scope here, because onEntry copied
                    // cacheEntry.scope into it before recording. The file is kept only if its item
                    // is still newer than the cached stamp and storing it fails again;
                    // saveBundleStream closes the FileInputStream itself.
                    if (bundleItem != null && BundleCacheManager.isNeedUpdate(bundleItem, bundleItem.channel) && !BundleCacheManager.saveBundleStream(new FileInputStream(file), bundleItem.toServiceConfig())) {
                        remainingRecords.put(file.getName(), bundleItem.toString());
                        shouldDelete = false;
                    }
                    // Reached when the store succeeded, when the cache already holds an equal or
                    // newer stamp, or when no item was found, so each such file leaves the pending
                    // directory.
                    if (shouldDelete) {
                        file.delete();
                    }
                }
                // The record is rewritten with only the kept names, so records of deleted files
                // vanish; for example, three pending files of which one fails again leave a record
                // with one key.
                CacheMaintenance.writeText(CacheMaintenance.getPendingRecordFile(), remainingRecords.toString());
                if (remainingRecords.length() <= 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder("retry remain: ");
                sb.append(remainingRecords);
            } catch (Exception e) {
                if (KnbDebugSwitch.isDebug()) {
                    Log.e("knb_orm", null, e);
                }
            }
        }
    }

    /**
     * Resolves name under dir and rejects any result whose canonical path leaves dir: with dir
     * /cache/res, a name of ../other resolves to /cache/other and throws IOException, while a.js
     * resolves to /cache/res/a.js and is returned.
     */
    private static File childFile(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String dirPath = dir.getCanonicalPath();
        // The separator is appended before the prefix test so a sibling such as /cache/res2 does
        // not pass as a child of /cache/res.
        if (!file.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
            throw new IOException("invalid cache path: " + name);
        }
        return file;
    }

    /**
     * Returns false for a null item, true when scope str has no entry for the item's key, and
     * otherwise true only if the item's timestamp is strictly greater: 200 over a stored 150 is
     * true, 150 over 150 is false.
     */
    public static boolean isNeedUpdate(BundleModels.BundleItem bundleItem, String str) {
        Object[] objArr = {bundleItem, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "27d40e474e8da52fa93f8f675197aba0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "27d40e474e8da52fa93f8f675197aba0")).booleanValue();
        }
        if (bundleItem == null) {
            return false;
        }
        CacheEntry findEntry = CacheManager.getInstance().findEntry(str, CacheMaintenance.getKey(bundleItem.file, false));
        return findEntry == null || bundleItem.timestamp > findEntry.stamp;
    }

    /**
     * Schedules cleanup on the shared executor and returns at once; nothing is scheduled when
     * ServiceWorkerManager.init reports failure.
     */
    public static void trimCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "361c9f97ee714d70cf8c43e522cae24a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "361c9f97ee714d70cf8c43e522cae24a");
        } else if (!ServiceWorkerManager.init(context)) {
        } else {
            KnbExecutor.Holder.INSTANCE.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5ed3f52fc37e69480b5783c0d2d73cb8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5ed3f52fc37e69480b5783c0d2d73cb8");
                        return;
                    }
                    try {
                        // Loose files directly under the root are deleted first; subdirectories
                        // are kept and only measured below.
                        File rootDir = CacheMaintenance.getRootDir();
                        File[] listFiles = rootDir.listFiles(new FileFilter() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override // java.io.FileFilter
                            public final boolean accept(File file) {
                                Object[] objArr3 = {file};
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "a8cb20dd3009934a2aaa6345179fe175", 4611686018427387904L)) {
                                    return ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "a8cb20dd3009934a2aaa6345179fe175")).booleanValue();
                                }
                                return file.isFile();
                            }
                        });
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                file.delete();
                            }
                        }
                        // totalSize includes the pending directory, whose size is taken out again
                        // once its deletion is queued, so the limit below is tested against what
                        // will remain.
                        long totalSize = CacheMaintenance.getSize(rootDir);
                        long pendingSize = CacheMaintenance.getSize(CacheMaintenance.getPendingDir());
                        if (pendingSize > 0) {
                            KnbExecutor.Holder.INSTANCE.executeFileTask(new Runnable() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override // java.lang.Runnable
                                public final void run() {
                                    Object[] objArr3 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "e6a50c340a91f5f0a1c2e9fed5ab874b", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "e6a50c340a91f5f0a1c2e9fed5ab874b");
                                        return;
                                    }
                                    try {
                                        CacheMaintenance.deleteFile(CacheMaintenance.getPendingDir());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            totalSize -= pendingSize;
                        }
                        // Trim once the cache exceeds 100 MB, stopping as soon as it is below 75 MB
                        if (totalSize > 104857600) {
                            // Trace: 120 MB total with 10 MB pending gives 110 MB, above the
                            // limit; if the first scope frees 20 MB of resources, 90 MB remains,
                            // not below 75 MB, so its bundle directory is counted too, and if that
                            // frees 20 MB the total reaches 70 MB and trimming stops without
                            // removing the scope.
                            CacheManager cacheManager = CacheManager.getInstance();
                            // Scopes are visited in the order getKeys returns them, and each is
                            // emptied in two passes before the next is touched.
                            for (String scope : cacheManager.getKeys()) {
                                // The first pass deletes only resource files; returning as soon as
                                // the total drops below 75 MB keeps the scope's bundle directory.
                                long sizeAfterResources = totalSize - BundleCacheManager.clearBundleFiles(scope, false);
                                if (sizeAfterResources < 78643200) {
                                    return;
                                }
                                // The second pass counts the bundle directory as freed although
                                // its deletion is only queued, so the size on disk can lag behind
                                // totalSize for a while.
                                totalSize = sizeAfterResources - BundleCacheManager.clearBundleFiles(scope, true);
                                if (totalSize < 78643200) {
                                    return;
                                }
                                // A scope is dropped from CacheManager only when both passes still
                                // left the total at or above 75 MB.
                                cacheManager.remove(scope);
                            }
                        }
                    } catch (Throwable th) {
                        if (KnbDebugSwitch.isDebug()) {
                            Log.e("knb_orm", null, th);
                        }
                    }
                }
            });
        }
    }

    /**
     * Frees one scope's cached files and returns the bytes counted as freed; with z false only
     * resource files go, with z true the bundle directory's size is also added and its deletion is
     * queued on the file task executor. A missing resource directory returns 0 before the bundle
     * directory is considered.
     */
    static long clearBundleFiles(final String str, final boolean z) throws IOException {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e770b62e837bee805478a26e6a5a6ab5", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e770b62e837bee805478a26e6a5a6ab5")).longValue();
        }
        File resourceDir = CacheMaintenance.getResourceDir(str);
        if (!resourceDir.exists()) {
            return 0L;
        }
        long freedSize = 0;
        if (z) {
            final File bundleDir = CacheMaintenance.getBundleDir(str);
            freedSize = 0 + CacheMaintenance.getSize(bundleDir);
            KnbExecutor.Holder.INSTANCE.executeFileTask(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1105c4ef999833ed12f864fa91a35a89", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1105c4ef999833ed12f864fa91a35a89");
                    } else {
                        CacheMaintenance.deleteFile(bundleDir);
                    }
                }
            });
        }
        // Only plain files in the resource directory are deleted; each file's name is the key
        // saveBundleStream wrote it under, so it is also the key removed from CacheManager.
        for (File file : resourceDir.listFiles()) {
            if (!file.isDirectory()) {
                String name = file.getName();
                long length = file.length();
                // A file is touched only when KeyedRefLocks.setBlocked(name, false, true) returns
                // true, the same guard saveBundleStream takes on the key; otherwise it is skipped
                // and not counted.
                if (KeyedRefLocks.setBlocked(name, false, true)) {
                    try {
                        if (file.delete()) {
                            // Bytes count only after a successful delete, and the entry is dropped
                            // then so isNeedUpdate treats the key as absent and a later update
                            // stores it again.
                            freedSize += length;
                            CacheManager.getInstance().deleteEntry(str, name);
                        }
                    } finally {
                        // Released in finally so an exception from delete or deleteEntry cannot
                        // leave the key blocked.
                        KeyedRefLocks.setBlocked(name, true, false);
                    }
                }
            }
        }
        return freedSize;
    }

    /**
     * Writes the stream to the scope's resource directory under the entry key and records the
     * entry in CacheManager. Returns true only when the key guard is taken and both steps succeed;
     * a failed guard or any throwable gives false, and the outer finally closes the stream in
     * every outcome.
     */
    public static boolean saveBundleStream(InputStream inputStream, CacheEntry cacheEntry) {
        Object[] objArr = {inputStream, cacheEntry};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d9f102e7f37255735648af172119bc87", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d9f102e7f37255735648af172119bc87")).booleanValue();
        }
        try {
            String scope = cacheEntry.scope;
            String key = cacheEntry.key;
            if (KeyedRefLocks.setBlocked(key, false, true)) {
                try {
                    File resourceDir = CacheMaintenance.getResourceDir(scope);
                    // Checks that the scope's resource directory resolves inside the cache root by
                    // passing its path relative to the root to childFile; the returned file is
                    // unused, and an IOException ends the save with false.
                    childFile(CacheMaintenance.getRootDir(), resourceDir.getCanonicalFile().getName().isEmpty() ? "" : resourceDir.getPath().substring(0, 0) + resourceDir.getCanonicalPath().substring(CacheMaintenance.getRootDir().getCanonicalPath().length() <= resourceDir.getCanonicalPath().length() ? CacheMaintenance.getRootDir().getCanonicalPath().length() : 0).replaceFirst("^" + java.util.regex.Pattern.quote(File.separator), ""));
                    // childFile keeps the key from escaping the resource directory; saveEntry runs
                    // only after writeStream returns, so no stamp is recorded for a write that
                    // threw.
                    CacheMaintenance.writeStream(childFile(resourceDir, key), inputStream);
                    CacheManager.getInstance().saveEntry(cacheEntry);
                    return true;
                } catch (Throwable th) {
                    if (KnbDebugSwitch.isDebug()) {
                        Log.e("knb_orm", null, th);
                    }
                } finally {
                    // Released even after a failure so the key is not left blocked for later saves
                    // or deletes.
                    KeyedRefLocks.setBlocked(key, true, false);
                }
            }
            return false;
        } finally {
            JsonHelper.closeQuietly(inputStream);
        }
    }

    /**
     * Runs one update round for a batch of scope configs: requests the manifest, handles each
     * returned asset, and fails whatever is still pending at the end. Each config leaves
     * pendingBundles through finishBundleUpdate, which reports its result.
     */
    public static final class BundleUpdateTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;
        public Api api;
        /**
         * Used as a set of configs still awaiting a result; values are always null. Configs are
         * removed in finishBundleUpdate, and run fails any left over with -5.
         */
        public HashMap<ServiceConfig2, Object> pendingBundles;
        /**
         * Set at the start of run; every finish reports the time since then as the Bundle.Update
         * duration.
         */
        public long startTime;

        public BundleUpdateTask(List<ServiceConfig2> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73e17f9ba4b6bf2ee1fb6a219a6b4976", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73e17f9ba4b6bf2ee1fb6a219a6b4976");
                return;
            }
            // Each config becomes a key with a null value, so configs that are equal collapse into
            // one entry.
            this.pendingBundles = new HashMap<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                this.pendingBundles.put(list.get(i), null);
            }
            // The Retrofit service built here serves both the manifest request and every bundle or
            // diff download of this task.
            this.api = ServiceWorkerManager.getInstance().retrofit.create(Api.class);
        }

        /**
         * Downloads from path str and returns the raw body stream, or null when there is no
         * response, a non-success status or no body; callers turn null into error -1. The body's
         * content length is stored in serviceConfig2.timestamp, which finishBundleUpdate reports
         * as the event value.
         */
        private InputStream downloadStream(String str, ServiceConfig2 serviceConfig2) throws IOException {
            Object[] objArr = {str, serviceConfig2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a4ee24d5322de9fe1e1791dd2e4a3dd", 4611686018427387904L)) {
                return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a4ee24d5322de9fe1e1791dd2e4a3dd");
            }
            Response<ResponseBody> execute = this.api.load(str).execute();
            if (execute == null || !execute.isSuccessful()) {
                return null;
            }
            ResponseBody body = execute.body();
            if (body == null) {
                return null;
            }
            serviceConfig2.timestamp = body.contentLength();
            return body.source();
        }

        /**
         * Finishes every still-pending config with th, walking a copy of the key set because
         * finishBundleUpdate removes each config from pendingBundles while the loop runs.
         */
        private void failPendingBundles(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "655db38d7d68333fdb94f2ea93b394cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "655db38d7d68333fdb94f2ea93b394cd");
            } else if (this.pendingBundles.isEmpty()) {
            } else {
                Iterator it = new HashSet(this.pendingBundles.keySet()).iterator();
                while (it.hasNext()) {
                    finishBundleUpdate((ServiceConfig2) it.next(), th);
                }
            }
        }

        /**
         * Single exit for a config, with th null for success: logs errors in debug builds, drops a
         * noQuery scope on error, notifies the config callback, reports the result and duration,
         * and removes the config from pendingBundles.
         */
        private void finishBundleUpdate(ServiceConfig2 serviceConfig2, Throwable th) {
            Object[] objArr = {serviceConfig2, th};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f47d2c3f6f54a158a0c72ecfc382edce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f47d2c3f6f54a158a0c72ecfc382edce");
                return;
            }
            if (KnbDebugSwitch.isDebug() && th != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(serviceConfig2.name);
                sb.append("-");
                sb.append(serviceConfig2.channel);
                sb.append(" update error:");
                sb.append(th.getMessage());
                Log.e("knb_orm", sb.toString());
            }
            if (serviceConfig2.noQuery && th != null) {
                ServiceWorkerManager.getInstance().removeScope(serviceConfig2.name);
            }
            if (serviceConfig2.callback != null) {
                serviceConfig2.callback.onFailure(serviceConfig2, th);
            }
            Map<String, Object> tags = new HashMap<>();
            tags.put("scope", serviceConfig2.name);
            tags.put("group", serviceConfig2.channel);
            // patch mirrors the cached flag at finish time, which run clears when it falls back to
            // a full download; status is 1 for any error and 0 for success.
            tags.put("patch", Integer.valueOf(serviceConfig2.cached ? 1 : 0));
            tags.put("status", Integer.valueOf(th != null ? 1 : 0));
            KnbStatistics.reportEvent("titansx-bundle", tags, Long.valueOf(serviceConfig2.timestamp));
            KnbStatistics.reportDuration("Bundle.Update", System.currentTimeMillis() - this.startTime);
            this.pendingBundles.remove(serviceConfig2);
        }

        /**
         * Full download: the asset hash is passed to api.load as the path, the body overwrites the
         * scope's bundle file and fetchBundle unpacks it. A null stream finishes the config with
         * -1; a throwable while writing or unpacking finishes it with that throwable.
         */
        private void processBundle(BundleModels.BundleAsset bundleAsset, ServiceConfig2 serviceConfig2) throws IOException {
            Object[] objArr = {bundleAsset, serviceConfig2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ca436ef0c8db70bb8f3f1c8cdbb5410", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ca436ef0c8db70bb8f3f1c8cdbb5410");
                return;
            }
            InputStream downloadStream = downloadStream(bundleAsset.hash, serviceConfig2);
            if (downloadStream == null) {
                finishBundleUpdate(serviceConfig2, new ErrorCodeException(-1, "bundle failed"));
                return;
            }
            try {
                CacheMaintenance.writeStream(CacheMaintenance.getBundleFile(serviceConfig2.name), downloadStream);
                fetchBundle(bundleAsset, serviceConfig2);
            } catch (Throwable th) {
                if (KnbDebugSwitch.isDebug()) {
                    Log.e("knb_orm", null, th);
                }
                finishBundleUpdate(serviceConfig2, th);
            }
        }

        /**
         * Feeds the scope's bundle file to BundleLoader with a listener that stores newer entries
         * and collects failed ones for a retry. If the config is still pending afterwards, the
         * asset is written as the scope's cache entry and the config finishes as a success; an
         * exception finishes it with -2.
         */
        private void fetchBundle(final BundleModels.BundleAsset bundleAsset, final ServiceConfig2 serviceConfig2) {
            Object[] objArr = {bundleAsset, serviceConfig2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42762159f438218312f3f3ba7a9a985a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42762159f438218312f3f3ba7a9a985a");
                return;
            }
            try {
                String scope = serviceConfig2.name;
                File bundleFile = CacheMaintenance.getBundleFile(scope);
                BundleLoader.loadBundle(scope, serviceConfig2.channel, bundleFile, new BundleLoader.BundleLoadListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    // Pending-record JSON, created on the first entry that fails to store and
                    // written out in onComplete; it stays null when every entry was stored.
                    public JSONObject updates;

                    @Override
                    public final boolean shouldLoad(BundleModels.BundleItem bundleItem) {
                        Object[] objArr2 = {bundleItem};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6aa26edd02c5c9779217e22f125b1ce1", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6aa26edd02c5c9779217e22f125b1ce1")).booleanValue();
                        }
                        // Checked against the stamps of scope serviceConfig2.name, so an entry
                        // whose stored stamp is equal or newer is skipped.
                        boolean isNeedUpdate = BundleCacheManager.isNeedUpdate(bundleItem, serviceConfig2.name);
                        if (KnbDebugSwitch.isDebug()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("is res need: ");
                            sb.append(bundleItem.file);
                            sb.append(" - ");
                            sb.append(isNeedUpdate);
                        }
                        return isNeedUpdate;
                    }

                    @Override
                    public final void onEntry(BundleModels.BundleItem bundleItem, InputStream inputStream) {
                        Object[] objArr2 = {bundleItem, inputStream};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "86f5d9f8e80d9ea72f7d77dd17005a52", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "86f5d9f8e80d9ea72f7d77dd17005a52");
                        } else if (bundleItem == null) {
                        } else {
                            // Entries with no item or no stream are ignored.
                            if (inputStream == null) {
                                return;
                            }
                            CacheEntry cacheEntry = bundleItem.toServiceConfig();
                            try {
                                // Keep the file in the pending directory so RetryUpdateTask can store it later
                                File pendingFile = childFile(CacheMaintenance.getPendingDir(), cacheEntry.key);
                                CacheMaintenance.writeStream(pendingFile, inputStream);
                                // On success the pending copy is removed; saveBundleStream closes
                                // the FileInputStream it was given.
                                if (BundleCacheManager.saveBundleStream(new FileInputStream(pendingFile), cacheEntry)) {
                                    pendingFile.delete();
                                    return;
                                }
                                // The item keeps the scope in its channel field so RetryUpdateTask
                                // can pass it to isNeedUpdate.
                                bundleItem.channel = cacheEntry.scope;
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "26a6f1a860609aaa32fb6de3944f69d4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "26a6f1a860609aaa32fb6de3944f69d4");
                                } else if (updates == null) {
                                    try {
                                        updates = new JSONObject(CacheMaintenance.readText(CacheMaintenance.getPendingRecordFile()));
                                    } catch (Exception e) {
                                        if (KnbDebugSwitch.isDebug()) {
                                            Log.e("knb_orm", null, e);
                                        }
                                        updates = new JSONObject();
                                    }
                                }
                                // The key equals the pending file name, which is how
                                // RetryUpdateTask pairs records with files.
                                updates.put(cacheEntry.key, bundleItem.toString());
                            } catch (Throwable th) {
                                if (KnbDebugSwitch.isDebug()) {
                                    Log.e("knb_orm", null, th);
                                }
                            }
                        }
                    }

                    @Override
                    public final void onComplete(List<ServiceConfig> list) {
                        Object[] objArr2 = {list};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3abab924ca7607504c21f80612fccd65", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3abab924ca7607504c21f80612fccd65");
                            return;
                        }
                        // Only when some entry failed to store is the record written and a
                        // RetryUpdateTask posted to the executor's handler with a 5000 ms delay.
                        if (updates != null && updates.length() > 0) {
                            try {
                                CacheMaintenance.writeText(CacheMaintenance.getPendingRecordFile(), updates.toString());
                            } catch (Throwable th) {
                                if (KnbDebugSwitch.isDebug()) {
                                    Log.e("knb_orm", null, th);
                                }
                            }
                            KnbExecutor executor = KnbExecutor.Holder.INSTANCE;
                            RetryUpdateTask retryTask = new RetryUpdateTask();
                            Object[] objArr3 = {retryTask, 5000L};
                            ChangeQuickRedirect changeQuickRedirect3 = KnbExecutor.patchRedirect;
                            if (PatchProxy.isSupport(objArr3, executor, changeQuickRedirect3, false, "3c4c294586be77e9a56e0e19e400fdf6", 4611686018427387904L)) {
                                ((Boolean) PatchProxy.accessDispatch(objArr3, executor, changeQuickRedirect3, false, "3c4c294586be77e9a56e0e19e400fdf6")).booleanValue();
                            } else {
                                executor.handler.postDelayed(retryTask, 5000L);
                            }
                        }
                        // For a noQuery config the scope must also register with the loaded
                        // service configs; a failed registration finishes the config with -4,
                        // which removes it from pendingBundles before fetchBundle's own check.
                        if (!serviceConfig2.noQuery || ServiceWorkerManager.getInstance().registerScope(serviceConfig2.name, list)) {
                            return;
                        }
                        BundleUpdateTask.this.finishBundleUpdate(serviceConfig2, new ErrorCodeException(-4, "register failed"));
                    }
                });
                // A config already finished in onComplete is not finished again and its asset
                // entry is not written.
                if (!this.pendingBundles.containsKey(serviceConfig2)) {
                    return;
                }
                // The asset becomes the scope's stored entry, whose path is sent as hash in the
                // next request, only after loading has finished.
                CacheManager.getInstance().writeEntry(scope, bundleAsset);
                finishBundleUpdate(serviceConfig2, null);
            } catch (Exception e) {
                finishBundleUpdate(serviceConfig2, new ErrorCodeException(-2, e));
            }
        }

        /**
         * Builds one request listing every pending scope with its group and cached hash, posts it,
         * and validates the manifest. On success it appends the manifest items to list and returns
         * true; on any failure it finishes all pending configs with code 0 and returns false.
         */
        private boolean requestOffBundles(List<BundleModels.BundleAsset> list) throws IOException, JSONException {
            ErrorCodeException errorCodeException;
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f505b1d1c14992daeab779522a3504d", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f505b1d1c14992daeab779522a3504d")).booleanValue();
            }
            CacheManager cacheManager = CacheManager.getInstance();
            JSONArray jSONArray = new JSONArray();
            // Iterate over a copy: finishBundleUpdate removes entries from pendingBundles
            for (ServiceConfig2 serviceConfig2 : new ArrayList<>(this.pendingBundles.keySet())) {
                String scope = serviceConfig2.name;
                // A config with an empty scope is finished with an error at once and left out of
                // the request.
                if (TextUtils.isEmpty(scope)) {
                    finishBundleUpdate(serviceConfig2, new RuntimeException("empty scope"));
                } else {
                    String group = serviceConfig2.channel;
                    // An empty group becomes default and is written back to the config, so
                    // findPendingBundle can later match the returned asset against it.
                    if (TextUtils.isEmpty(group)) {
                        group = "default";
                        serviceConfig2.channel = "default";
                    }
                    BundleModels.BundleAsset readEntry = cacheManager.readEntry(scope);
                    String cachedHash = readEntry == null ? null : readEntry.path;
                    // cached records whether a hash exists, and run uses it to choose a diff over
                    // a full download. When the hash is null, JSONObject.put removes the key, so
                    // the request carries no hash for that scope.
                    serviceConfig2.cached = !TextUtils.isEmpty(cachedHash);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("scope", scope);
                    jSONObject.put("group", group);
                    jSONObject.put("hash", cachedHash);
                    jSONArray.put(jSONObject);
                }
            }
            // The body has the form {"data":[{"scope":"s","group":"default","hash":"h"}, ...]}.
            JSONObject requestBody = new JSONObject();
            requestBody.put("data", jSONArray);
            // Debug builds send the request to a test server address; other builds use
            // UrlConstants.bundleUrl.
            String requestUrl = KnbDebugSwitch.isDebug() ? "http://bundle-server.test-env.example/bundles" : UrlConstants.bundleUrl;
            Response<BundleModels.BundleManifest> execute = this.api.getOffBundles(requestUrl, requestBody).execute();
            BundleModels.BundleManifest bundleManifest = null;
            if (execute == null) {
                errorCodeException = new ErrorCodeException(0, "no response");
            } else if (!execute.isSuccessful()) {
                StringBuilder sb = new StringBuilder();
                sb.append("server failed: ");
                sb.append(execute.code());
                errorCodeException = new ErrorCodeException(0, sb.toString());
            } else {
                bundleManifest = execute.body();
                if (bundleManifest == null) {
                    errorCodeException = new ErrorCodeException(0, "no bundle");
                } else if (bundleManifest.version != 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("status error: ");
                    sb.append(bundleManifest.version);
                    errorCodeException = new ErrorCodeException(0, sb.toString());
                } else if (bundleManifest.items == null) {
                    errorCodeException = new ErrorCodeException(0, "no result");
                } else {
                    errorCodeException = null;
                }
            }
            if (errorCodeException != null) {
                failPendingBundles(errorCodeException);
                return false;
            }
            // bundleManifest is non-null here because every path that leaves it null also sets an
            // error.
            list.addAll(bundleManifest.items);
            return true;
        }

        /**
         * Finds the pending config whose name equals str and whose channel equals str2, which run
         * takes from the asset's url field; null means the asset matches no pending config and is
         * ignored.
         */
        private ServiceConfig2 findPendingBundle(String str, String str2) {
            Object[] objArr = {str, str2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a97a60d3d2286617ccf3dcf3d12fd4be", 4611686018427387904L)) {
                return (ServiceConfig2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a97a60d3d2286617ccf3dcf3d12fd4be");
            }
            for (ServiceConfig2 serviceConfig2 : this.pendingBundles.keySet()) {
                if (serviceConfig2.name.equals(str) && serviceConfig2.channel.equals(str2)) {
                    return serviceConfig2;
                }
            }
            return null;
        }

        @Override // java.lang.Runnable
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c04597c7a60f70cb27662599f7450cff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c04597c7a60f70cb27662599f7450cff");
                return;
            }
            try {
                // startTime is taken before the manifest request, so reported durations include
                // it.
                this.startTime = System.currentTimeMillis();
                List<BundleModels.BundleAsset> arrayList = new ArrayList<>(this.pendingBundles.size());
                // A false result means every pending config has already been failed.
                if (!requestOffBundles(arrayList)) {
                    return;
                }
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    BundleModels.BundleAsset bundleAsset = arrayList.get(i);
                    ServiceConfig2 findPendingBundle = findPendingBundle(bundleAsset.name, bundleAsset.url);
                    if (findPendingBundle != null) {
                        // id 0 finishes the config as a success with nothing downloaded; id -1
                        // removes the scope and finishes with error -6 whose message tells whether
                        // removal succeeded; any other id leads to a download.
                        if (bundleAsset.id == 0) {
                            finishBundleUpdate(findPendingBundle, null);
                        } else if (bundleAsset.id == -1) {
                            String result = ServiceWorkerManager.getInstance().removeScope(bundleAsset.name) ? "succeed" : "failed";
                            finishBundleUpdate(findPendingBundle, new ErrorCodeException(-6, result));
                        } else {
                            BundleModels.BundleSource bundleSource = bundleAsset.source;
                            // A diff needs a cached bundle and a source url; without the url the
                            // config falls back to the full download and its patch tag becomes 0.
                            if (findPendingBundle.cached && (bundleSource == null || TextUtils.isEmpty(bundleSource.url))) {
                                findPendingBundle.cached = false;
                            }
                            if (!findPendingBundle.cached) {
                                processBundle(bundleAsset, findPendingBundle);
                            } else {
                                // Diff path: the download is written to off-bundle-diff in the
                                // scope's bundle directory, and BSPatchUtil is called with the
                                // bundle file, off-bundle-assets.patched and that diff file.
                                String diffUrl = bundleSource.url;
                                Object[] objArr2 = {diffUrl, bundleAsset, findPendingBundle};
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b01686fc5af5aaca56fd675040995b0f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b01686fc5af5aaca56fd675040995b0f");
                                } else {
                                    InputStream downloadStream = downloadStream(diffUrl, findPendingBundle);
                                    if (downloadStream == null) {
                                        finishBundleUpdate(findPendingBundle, new ErrorCodeException(-1, "diff failed"));
                                    } else {
                                        try {
                                            String scope = findPendingBundle.name;
                                            Object[] objArr3 = {scope};
                                            ChangeQuickRedirect changeQuickRedirect3 = CacheMaintenance.patchRedirect;
                                            File diffFile;
                                            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "7576cb9203c0e36dd719988f2662e36d", 4611686018427387904L)) {
                                                diffFile = (File) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "7576cb9203c0e36dd719988f2662e36d");
                                            } else {
                                                diffFile = new File(CacheMaintenance.getBundleDir(scope), "off-bundle-diff");
                                            }
                                            CacheMaintenance.writeStream(diffFile, downloadStream);
                                            Object[] objArr4 = {scope};
                                            ChangeQuickRedirect changeQuickRedirect4 = CacheMaintenance.patchRedirect;
                                            File patchedFile;
                                            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "5a798a5ae8f39611ae1d04860e72d415", 4611686018427387904L)) {
                                                patchedFile = (File) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "5a798a5ae8f39611ae1d04860e72d415");
                                            } else {
                                                patchedFile = new File(CacheMaintenance.getBundleDir(scope), "off-bundle-assets.patched");
                                            }
                                            File bundleFile = CacheMaintenance.getBundleFile(scope);
                                            BSPatchUtil.a(bundleFile, patchedFile, diffFile);
                                            // The current bundle is replaced only if deleting it
                                            // and renaming the patched file both succeed; then the
                                            // diff file is removed and fetchBundle unpacks the new
                                            // bundle, otherwise the config fails with -2.
                                            if (bundleFile.delete() && patchedFile.renameTo(bundleFile)) {
                                                diffFile.delete();
                                                fetchBundle(bundleAsset, findPendingBundle);
                                            } else {
                                                finishBundleUpdate(findPendingBundle, new ErrorCodeException(-2, "patch failed"));
                                            }
                                        } catch (Throwable th) {
                                            // Any throwable in the diff path removes the scope's
                                            // whole bundle directory before the config fails, and
                                            // a failure of that cleanup is only logged.
                                            try {
                                                CacheMaintenance.deleteFile(CacheMaintenance.getBundleDir(findPendingBundle.name));
                                            } catch (Throwable deleteError) {
                                                if (KnbDebugSwitch.isDebug()) {
                                                    Log.e("knb_orm", null, deleteError);
                                                }
                                            }
                                            finishBundleUpdate(findPendingBundle, th);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Configs still pending after all assets, such as scopes the manifest did not
                // mention, fail with -5; finished ones are already gone from pendingBundles.
                failPendingBundles(new ErrorCodeException(-5, "not handled"));
            } catch (Throwable th) {
                // A throwable from requestOffBundles or a download fails every config still
                // pending, including ones whose assets were not reached yet.
                failPendingBundles(th);
            }
        }
    }
}
