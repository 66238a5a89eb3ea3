/*
 * Serves compiled Mach templates from a process-wide singleton. Each lookup checks an in-memory
 * map first, then the TemplateCacheManager, and finally a preset store. Only lookups that yield a
 * bundle are memoized, in templateCache for templates and presetCache for presets, so every miss
 * goes back to bundleCache. loadTemplate runs this synchronously and loadTemplateAsync moves it
 * onto a worker thread; both record the outcome with the PerformanceMonitor. Before a batch
 * download, filterUncached picks the bundles bundleCache does not hold and registers a lock per
 * template id, which the TemplateManager$1 callback removes when the download ends. bundleCache,
 * monitor and reporter are never set here and must be assigned before lookups run.
 */
package com.sankuai.waimai.mach.manager;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.Reporter2;
import com.sankuai.waimai.mach.common.CommonParams;
import com.sankuai.waimai.mach.common.RenderContext;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.manager.cache.LoadResult;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.manager.download.BundleDownloader;
import com.sankuai.waimai.mach.manager.download.model.DownloadInfo;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager.monitor.PerformanceMonitor;
import com.sankuai.waimai.mach.utils.MachUtils;
import com.sankuai.waimai.mach.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressWarnings("unchecked")
public class TemplateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile TemplateManager instance;

    /**
     * Creates the concurrent lookup maps and the pending list; the collaborator fields stay null
     * until assigned from outside.
     */
    public TemplateManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "892710536e7e238ad828bf5c5f51354c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "892710536e7e238ad828bf5c5f51354c");
            return;
        }
        this.templateCache = new ConcurrentHashMap();
        this.presetCache = new ConcurrentHashMap();
        this.downloadLocks = new ConcurrentHashMap();
        this.pendingBundles = new ArrayList();
    }

    public static TemplateManager getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, true, "c6e795ab99db5d8a93d0fbcb91a3ed1e", 4611686018427387904L)) {
            return (TemplateManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, true, "c6e795ab99db5d8a93d0fbcb91a3ed1e");
        }
        // The unsynchronized first check keeps the common path lock-free; the second check inside
        // the lock stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static so the download callback can build its metric tags. With a null downloadInfo or
     * bundleInfo, only the common parameters are returned. The common parameters are added last,
     * so any of their keys that match template_id, bundle_name or bundle_version overwrite the
     * bundle values.
     */
    public static Map bundleParams(TemplateManager templateManager, DownloadInfo downloadInfo) {
        Object[] objArr = {downloadInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, templateManager, changeQuickRedirect2, false, "8fb123a18cf7cd39d197526c874fa4bf", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, templateManager, changeQuickRedirect2, false, "8fb123a18cf7cd39d197526c874fa4bf");
        }
        HashMap hashMap = new HashMap();
        if (!(downloadInfo == null || downloadInfo.bundleInfo == null)) {
            hashMap.put("template_id", downloadInfo.bundleInfo.getMachId());
            hashMap.put("bundle_name", downloadInfo.bundleInfo.getName());
            hashMap.put("bundle_version", downloadInfo.bundleInfo.getBundleVersion());
        }
        hashMap.putAll(CommonParams.getInstance().toMap());
        return hashMap;
    }

    @NonNull
    private LoadResult getTemplateEntry(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98a59cd1e0eae4ae7f59333439bef4f9", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98a59cd1e0eae4ae7f59333439bef4f9");
        } else if (TextUtils.isEmpty(str)) {
            LoadResult loadResult = new LoadResult();
            loadResult.status = 0;
            return loadResult;
        } else if (this.templateCache.containsKey(str)) {
            return this.templateCache.get(str);
        } else {
            LoadResult cachedTemplate = this.bundleCache.getCachedTemplate(str);
            // Failed lookups are not memoized, so a template that shows up in bundleCache later is
            // found on the next call.
            if (cachedTemplate.bundle != null) {
                this.templateCache.put(str, cachedTemplate);
            }
            return cachedTemplate;
        }
    }

    @Nullable
    public final CachedTemplate getTemplate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0c287d8213c310b96b7dd5a9b1aeef1", 4611686018427387904L)) {
            return (CachedTemplate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0c287d8213c310b96b7dd5a9b1aeef1");
        }
        // Yields null whenever no bundle was found, whatever status the LoadResult carries.
        return getTemplateEntry(str).bundle;
    }

    @NonNull
    private LoadResult getPresetEntry(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fa3f852bd51dbf68148910f9975f159", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fa3f852bd51dbf68148910f9975f159");
        } else if (TextUtils.isEmpty(str)) {
            LoadResult loadResult = new LoadResult();
            loadResult.errorCode = 0;
            return loadResult;
        } else {
            // A single get, where null means not yet memoized, replaces the containsKey-then-get
            // pattern used for templates.
            LoadResult presetResult = this.presetCache.get(str);
            if (presetResult == null) {
                presetResult = this.bundleCache.getTemplate(str);
                if (presetResult.bundle != null) {
                    this.presetCache.put(str, presetResult);
                }
            }
            return presetResult;
        }
    }

    public final boolean isCached(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51890dcdaacd8e66ea7cf996f659656a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51890dcdaacd8e66ea7cf996f659656a")).booleanValue();
        } else if (this.bundleCache == null) {
            return false;
        } else {
            return this.bundleCache.isTemplateCached(str);
        }
    }

    public final boolean prepareTemplate(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "700023d6746cf54c9e27d52ae1652b9b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "700023d6746cf54c9e27d52ae1652b9b")).booleanValue();
        }
        // A template that bundleCache holds but memory does not is loaded now, so a later
        // loadTemplate can hit templateCache. Otherwise the miss is reported to the monitor with
        // both arguments.
        if (isCached(str2)) {
            if (!this.templateCache.containsKey(str2)) {
                getTemplate(str2);
            }
            return true;
        }
        this.monitor.reportMissing(str, str2);
        return false;
    }

    @Nullable
    public final CachedTemplate loadTemplate(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dc4943444058ade161badcf3370f58c", 4611686018427387904L)) {
            return (CachedTemplate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dc4943444058ade161badcf3370f58c");
        }
        // The start time is taken before any lookup, so every recordLoad call below measures from
        // the same point.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LoadResult templateEntry = getTemplateEntry(str);
        CachedTemplate template = templateEntry.bundle;
        // The recordLoad arguments encode the outcome. A template hit passes 1 and 0; a preset hit
        // passes the template status and 1; a double miss passes the template status and the
        // preset errorCode.
        if (template != null) {
            this.monitor.recordLoad(str3, 1, 0, elapsedRealtime);
            return template;
        }
        LoadResult presetEntry = getPresetEntry(str2);
        CachedTemplate presetTemplate = presetEntry.bundle;
        if (presetTemplate != null) {
            this.monitor.recordLoad(str3, templateEntry.status, 1, elapsedRealtime);
            return presetTemplate;
        }
        this.monitor.recordLoad(str3, templateEntry.status, presetEntry.errorCode, elapsedRealtime);
        // Milliseconds since the start, narrowed to int; only the double-miss path also reports a
        // CacheException, here with code 17807.
        int duration = (int) (SystemClock.elapsedRealtime() - elapsedRealtime);
        this.monitor.reportFailure("", str3, str, new HashMap(), new CacheException(17807), duration);
        return null;
    }

    /**
     * Runs the template-then-preset lookup on a ThreadUtils worker tagged MachAsyncUtil. call()
     * produces the LoadResult and accept() hands it to loadCallback.
     */
    private void loadAsyncWithFallback(final String str, final String presetId, final String str2, final TemplateCacheManager.LoadCallback loadCallback) {
        Object[] objArr = {str, null, str2, loadCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8642283e4d5ef49ef06a5e1028866b2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8642283e4d5ef49ef06a5e1028866b2c");
            return;
        }
        // Captured on the calling thread, so the recorded load time includes any wait before the
        // worker starts.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        ThreadUtils.execute(new ThreadUtils.AsyncCallable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final LoadResult call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45c0911d81243bebe1621270c0b62a3d", 4611686018427387904L)) {
                    return (LoadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45c0911d81243bebe1621270c0b62a3d");
                }
                // Every branch below also reports a MachNetworkBundleLoad or MachPresetBundleLoad
                // metric of 1 or 0, tagged with the common parameters plus the template id.
                LoadResult networkResult = TemplateManager.entryOf(TemplateManager.this, str);
                if (networkResult.bundle != null) {
                    TemplateManager.getMonitor(TemplateManager.this).recordLoad(str2, 1, 0, elapsedRealtime);
                    HashMap hashMap = new HashMap();
                    hashMap.put("MachNetworkBundleLoad", Integer.valueOf(1));
                    Map detailIdentifiers = CommonParams.getInstance().toMap();
                    detailIdentifiers.put("template_id", str);
                    TemplateManager.getReporter(TemplateManager.this).reportMetrics(hashMap, detailIdentifiers);
                    return networkResult;
                }
                HashMap hashMap2 = new HashMap();
                hashMap2.put("MachNetworkBundleLoad", 0);
                Map detailIdentifiers2 = CommonParams.getInstance().toMap();
                detailIdentifiers2.put("template_id", str);
                TemplateManager.getReporter(TemplateManager.this).reportMetrics(hashMap2, detailIdentifiers2);
                // The preset metrics are tagged with the template id under the preset_template_id
                // key.
                LoadResult presetResult = TemplateManager.presetEntryOf(TemplateManager.this, (String) null);
                if (presetResult.bundle != null) {
                    TemplateManager.getMonitor(TemplateManager.this).recordLoad(str2, networkResult.status, 1, elapsedRealtime);
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("MachPresetBundleLoad", 1);
                    Map detailIdentifiers3 = CommonParams.getInstance().toMap();
                    detailIdentifiers3.put("preset_template_id", str);
                    TemplateManager.getReporter(TemplateManager.this).reportMetrics(hashMap3, detailIdentifiers3);
                    return presetResult;
                }
                TemplateManager.getMonitor(TemplateManager.this).recordLoad(str2, networkResult.status, presetResult.errorCode, elapsedRealtime);
                HashMap hashMap4 = new HashMap();
                hashMap4.put("MachPresetBundleLoad", 0);
                Map detailIdentifiers4 = CommonParams.getInstance().toMap();
                detailIdentifiers4.put("preset_template_id", str);
                TemplateManager.getReporter(TemplateManager.this).reportMetrics(hashMap4, detailIdentifiers4);
                // Both lookups failed, so the preset error code is copied into the template
                // result; this lets accept build a single code from both.
                networkResult.errorCode = presetResult.errorCode;
                return networkResult;
            }

            @Override
            public final void accept(Object obj) {
                LoadResult loadResult = (LoadResult) obj;
                Object[] objArr = {loadResult};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "872fc0f3068a589271ee38183dfd2a3e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "872fc0f3068a589271ee38183dfd2a3e");
                } else if (loadCallback != null) {
                    // Example: a template status of 2 and a preset errorCode of 3 give 17900 + 20
                    // + 3 = 17923; the digits stay separable only while errorCode is below 10.
                    if (loadResult.bundle != null) {
                        loadCallback.onSuccess(loadResult.bundle);
                    } else {
                        // error code combines the network status and the preset error code
                        loadCallback.onFailure(new CacheException(17900 + (loadResult.status * 10) + loadResult.errorCode));
                    }
                }
            }
        }, "MachAsyncUtil");
    }

    /**
     * Static accessors through which the download callback and the anonymous loader reach a given
     * manager's private state.
     */
    public static LoadResult entryOf(TemplateManager templateManager, String templateId) {
        return templateManager.getTemplateEntry(templateId);
    }

    public static LoadResult presetEntryOf(TemplateManager templateManager, String presetId) {
        return templateManager.getPresetEntry(presetId);
    }

    public static ConcurrentMap getDownloadLocks(TemplateManager templateManager) {
        return templateManager.downloadLocks;
    }

    public static Reporter2 getReporter(TemplateManager templateManager) {
        return templateManager.reporter;
    }

    public final void loadTemplateAsync(String str, String presetId, TemplateCacheManager.LoadCallback loadCallback) {
        Object[] objArr = {str, presetId, loadCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfd0e4d51f93544c462321af9bf1b0f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfd0e4d51f93544c462321af9bf1b0f9");
            return;
        }
        // Memory hit: reports a successful network load and calls onSuccess synchronously on the
        // caller's thread, with no recordLoad. Unlike the async path, loadCallback must be
        // non-null here.
        if (this.templateCache.containsKey(str)) {
            HashMap hashMap = new HashMap();
            hashMap.put("MachNetworkBundleLoad", 1);
            Map detailIdentifiers = CommonParams.getInstance().toMap();
            detailIdentifiers.put("template_id", str);
            this.reporter.reportMetrics(hashMap, detailIdentifiers);
            CachedTemplate cachedTemplate = this.templateCache.get(str).bundle;
            loadCallback.onSuccess(cachedTemplate);
            return;
        }
        // Misses go to the worker path, which consults bundleCache and then presets.
        loadAsyncWithFallback(str, null, presetId, loadCallback);
    }

    public List<BundleInfo> filterUncached(List<BundleInfo> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, false, "c5fc65516744b0de33625a7e847b3d02", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, false, "c5fc65516744b0de33625a7e847b3d02");
        }
        // When MachUtils.isEmpty accepts the list, null is returned rather than an empty list.
        if (MachUtils.isEmpty(list)) {
            return null;
        }
        List<BundleInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BundleInfo bundleInfo = list.get(i);
            boolean isBundleCached = this.bundleCache.isBundleCached(bundleInfo);
            if (isBundleCached && this.logEnabled) {
                // log message is built but not written anywhere
                new StringBuilder("本地缓存中已存在[").append(bundleInfo.getMachId())
                        .append("]模板,版本号为：").append(bundleInfo.getBundleVersion())
                        .append(" 此次无需下载");
            }
            // Each uncached bundle gets a fresh lock keyed by its template id, and a repeated id
            // replaces the earlier lock. TemplateManager$1 removes the entry when that download
            // succeeds or fails.
            if (!isBundleCached) {
                arrayList.add(bundleInfo);
                this.downloadLocks.put(bundleInfo.getMachId(), new ReentrantReadWriteLock());
            }
        }
        if (this.logEnabled && arrayList.size() > 0) {
            for (BundleInfo bundleInfo2 : arrayList) {
                new StringBuilder("即将下载[").append(bundleInfo2.getMachId())
                        .append("]模板,版本号为：").append(bundleInfo2.getBundleVersion());
            }
        }
        return arrayList;
    }

    public final String describeDownloadQueue() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "14cbe5d605ce8097a380cfff25719a1c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "14cbe5d605ce8097a380cfff25719a1c");
        }
        // Relies on the list's own toString, so an empty queue yields [].
        return this.pendingBundles.toString();
    }

    public static PerformanceMonitor getMonitor(TemplateManager templateManager) {
        return templateManager.monitor;
    }

    public Environment2 config;

    public Reporter2 reporter;

    public boolean debug;

    /**
     * Gates the building of log messages in filterUncached and in the download callback.
     */
    public boolean logEnabled;

    public boolean checkingUpdate;

    /**
     * Within this class it is only read, by describeDownloadQueue.
     */
    public List<String> pendingBundles;

    /**
     * Memoizes successful preset lookups by preset id.
     */
    private Map<String, LoadResult> presetCache;

    /**
     * Maps each template id that filterUncached selected for download to its lock; the download
     * callback removes the entry on success or failure.
     */
    public ConcurrentMap<String, ReentrantReadWriteLock> downloadLocks;

    /**
     * Memoizes successful template lookups by template id; read by getTemplateEntry,
     * prepareTemplate and loadTemplateAsync.
     */
    private Map<String, LoadResult> templateCache;

    /**
     * Backing cache queried on every memory miss; isCached is the only method that checks it for
     * null.
     */
    public TemplateCacheManager bundleCache;

    public BundleDownloader downloader;

    public PerformanceMonitor monitor;

    public RenderContext renderContext;
}
