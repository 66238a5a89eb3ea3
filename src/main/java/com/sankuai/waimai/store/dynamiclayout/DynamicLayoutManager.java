/*
 * Keeps a local folder of template files in step with a JSON list of templates, each fetched from
 * its url. parseTemplates hands the array to a background TemplateSyncTask, which calls
 * parseResponses to build a list plus a map keyed by CacheKeyUtils.generateKey(url), and then
 * prepareDownloads. That step first scans the folder from getCachePath: it deletes files whose
 * names are not map keys and drops already-present templates from the list. Only then does it
 * download what is left, through downloadFile, into a DiskFileCache. Callers going through
 * getInstance share one instance and so one lazily built cache path.
 */
package com.sankuai.waimai.store.dynamiclayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.BitmapUtils2;
import com.sankuai.shangou.stone.util.CacheKeyUtils;
import com.sankuai.shangou.stone.util.IoUtils;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.log.SmLogger;
import com.sankuai.waimai.store.dynamiclayout.model.TemplateResponse;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.waimai.store.util.filecache.DiskFileCache;
import com.sankuai.waimai.store.util.filecache.FileCache;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 动态模板下载管理类
 */
public class DynamicLayoutManager {

    /**
     * When PatchProxy.isSupport reports that this hook covers a method, that method returns the
     * result of PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so that a thread seeing a non-null instance outside the lock in getInstance also
     * sees it fully constructed.
     */
    private static volatile DynamicLayoutManager instance;

    private String cachePath;

    /**
     * Result listener for a single file download. FileDownloadTask passes the url as templateid on
     * success, and error code 17901 with the url as errMsg on failure.
     */
    public interface DownloadCallback {
        void onSuccess(String templateid);

        void onFailure(int errCode, String errMsg);
    }

    /**
     * Lazily creates the shared instance with double-checked locking. The unlocked check skips the
     * lock once the instance is set, and the check inside the lock stops two racing threads from
     * each constructing one.
     */
    public static DynamicLayoutManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bd08334e4b3b6f1e1804bbb29d56a7c4", 4611686018427387904L)) {
            return (DynamicLayoutManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bd08334e4b3b6f1e1804bbb29d56a7c4");
        }
        if (instance == null) {
            synchronized (DynamicLayoutManager.class) {
                if (instance == null) {
                    instance = new DynamicLayoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载管理：
     * 1.清除无用的模板文件
     * 2.触发模板下载
     *
     * @param templates 模板信息列表
     */
    public void prepareDownloads(Context context, List<TemplateResponse> templates, Map<String, TemplateResponse> urlToResponseMap) {
        Object[] objArr = {context, templates, urlToResponseMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90e47424e1eb0f14df2048556a541e15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90e47424e1eb0f14df2048556a541e15");
            return;
        }
        // When BitmapUtils2.isExternalStorageMounted() is false, nothing is deleted or downloaded
        // and the caller's list and map stay as given. Deletion must run before downloading
        // because it also removes already-cached templates from the list that downloadXml walks.
        if (!BitmapUtils2.isExternalStorageMounted()) {
            return;
        }
        // 清除缓存
        deleteOutdatedFiles(context, templates, urlToResponseMap);
        // 整合模板并进行下载
        downloadXml(context, templates);
    }

    /**
     * A null array is ignored. Otherwise parsing and downloading run inside
     * TemplateSyncTask.runInBackground through AsyncTaskRunner under the tag
     * SCDynamicLayoutManager, so this method does no file work itself.
     */
    public void parseTemplates(Context context, JSONArray templates) {
        Object[] objArr = {context, templates};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7de7b1687eaa8c1d632c4a085b98384", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7de7b1687eaa8c1d632c4a085b98384");
            return;
        }
        if (templates == null) {
            return;
        }
        AsyncTaskRunner.execute(new TemplateSyncTask(this, templates, context), "SCDynamicLayoutManager");
    }

    /**
     * Fills the caller's list and map in place, so both must be non-null and mutable. When a key
     * repeats, the map keeps the last template while the list keeps every one.
     */
    public void parseResponses(JSONArray array, List<TemplateResponse> templates, Map<String, TemplateResponse> urlToResponseMap) {
        Object[] objArr = {array, templates, urlToResponseMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e574235b05b2cbd605921b83d64bece4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e574235b05b2cbd605921b83d64bece4");
            return;
        }
        // Each entry is parsed on its own. A non-object element makes optJSONObject return null,
        // the toString call then throws, and the catch logs it and moves to the next index. A null
        // from JsonUtil.fromJson is skipped without logging.
        for (int i = 0; i < array.length(); i++) {
            try {
                TemplateResponse template = JsonUtil.fromJson(array.optJSONObject(i)
                        .toString(), TemplateResponse.class);
                if (template != null) {
                    // The key is CacheKeyUtils.generateKey(url), and deleteOutdatedFiles compares
                    // these keys with the file names in the cache folder.
                    urlToResponseMap.put(CacheKeyUtils.generateKey(template.url), template);
                    templates.add(template);
                }
            } catch (Exception e) {
                LogUtil2.logException(e);
            }
        }
    }

    @Nullable
    public final String getCachePath(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a1b3efe749208cd7eaab17825ba87c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a1b3efe749208cd7eaab17825ba87c9");
        }
        // The path is built once and then reused. The method returns null while no path has been
        // built and getCacheDir() gives null. For example, a cache dir of /x/cache yields
        // /x/cache/sc_dynamic/.
        if (TextUtils.isEmpty(cachePath)) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                cachePath = cacheDir.getPath() + "/sc_dynamic/";
            }
        }
        return cachePath;
    }

    /**
     * Fetches url and streams the body into cache, returning true only when cache.write returns
     * without throwing. An empty url or a null cache gives false without a request. Any exception
     * is logged and reported as false, which leaves cleanup of a partly written cache to the
     * caller.
     */
    @WorkerThread
    boolean downloadFile(String url, FileCache cache) {
        Object[] objArr = {url, cache};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c3928ec927b2e6cc118f51bdd195a37", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c3928ec927b2e6cc118f51bdd195a37")).booleanValue();
        }
        if (StringUtils2.isEmpty(url) || NullCheckUtil.isNull(cache)) {
            return false;
        }
        InputStream is = null;
        try {
            URL requestUrl = new URL(url);
            final URLConnection conn = HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(requestUrl));
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            cache.write(is);
            return true;
        } catch (Exception e) {
            LogUtil2.logException(e);
            return false;
        } finally {
            // Runs on success and on failure; is is still null if the error came before
            // getInputStream.
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * 清除无用的模板文件，并从下载列表中移除已缓存的模板
     */
    @WorkerThread
    private void deleteOutdatedFiles(Context context, List<TemplateResponse> templates, Map<String, TemplateResponse> urlToResponseMap) {
        Object[] objArr = {context, templates, urlToResponseMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed3f08fc4cb3a7667468485122a4a51b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed3f08fc4cb3a7667468485122a4a51b");
            return;
        }
        String cachePath = getCachePath(context);
        // With an empty map or no cache path this returns before touching the folder or the list,
        // so no files are deleted in that case.
        if (urlToResponseMap == null || urlToResponseMap.size() <= 0 || TextUtils.isEmpty(cachePath)) {
            return;
        }
        File folder = new File(cachePath);
        // Creates the folder on first use. listFiles may still return null, and the next check
        // handles that.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File[] fileList = folder.listFiles();
        List<String> needRemoveFileList = new ArrayList<>();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                // Subfolders and unreadable files are neither matched nor deleted.
                if (!fileList[i].isDirectory() && fileList[i].canRead()) {
                    String fileName = fileList[i].getName();
                    // Example: map keys a and b, folder holds a and c. The template for a leaves
                    // the download list, c is queued for deletion, and only b is downloaded
                    // afterwards.
                    TemplateResponse response = urlToResponseMap.get(fileName);
                    if (response != null) {
                        // 已缓存的模板无需再次下载
                        templates.remove(response);
                    } else {
                        needRemoveFileList.add(fileName);
                    }
                }
            }
        }
        deleteFiles(context, needRemoveFileList);
    }

    /**
     * 触发模板下载
     */
    private void downloadXml(Context context, List<TemplateResponse> templates) {
        Object[] objArr = {context, templates};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c2488ffe4fddb0ad193332a6d71285a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c2488ffe4fddb0ad193332a6d71285a");
            return;
        }
        // An empty list ends here without logging, including one emptied because every template
        // was already cached. A null context is logged to both LogUtil2 and SmLogger before
        // returning.
        if (CollectionUtils2.isEmpty(templates)) {
            return;
        }
        if (context == null) {
            LogUtil2.error("SCDynamicLayoutManager", "%s", "#downloadXml context is null.");
            SmLogger.log(new Exception("#downloadXml context is null."));
            return;
        }
        downloadTemplates(context, templates);
    }

    /**
     * 清除无用的模板文件
     */
    @WorkerThread
    private void deleteFiles(Context context, List<String> urlList) {
        Object[] objArr = {context, urlList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f802a3c47d9a221fd6f8e4c20cb158ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f802a3c47d9a221fd6f8e4c20cb158ba");
            return;
        }
        if (!CollectionUtils2.isNotEmpty(urlList) || TextUtils.isEmpty(getCachePath(context))) {
            return;
        }
        // The try wraps the whole loop, so one exception logs and stops deleting the remaining
        // names. A false return from file.delete() is ignored.
        try {
            for (String name : urlList) {
                File file = new File(getCachePath(context), name);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
            SmLogger.log(e);
        }
    }

    /**
     * 整理模板并下载
     */
    @WorkerThread
    private void downloadTemplates(Context context, List<TemplateResponse> responses) {
        Object[] objArr = {context, responses};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f44254ac1582a2a9283c29c9e533bc41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f44254ac1582a2a9283c29c9e533bc41");
            return;
        }
        if (NullCheckUtil.isAnyNull(responses, context)) {
            return;
        }
        final String cachePath = getCachePath(context);
        if (StringUtils2.isEmpty(cachePath)) {
            return;
        }
        for (TemplateResponse response : responses) {
            if (!NullCheckUtil.isNull(response) && !StringUtils2.isEmpty(response.url)) {
                // Each template gets a fresh DiskFileCache keyed by its url, and an entry that
                // already exists is not fetched again.
                FileCache cache = new DiskFileCache(context, cachePath);
                cache.setKey(response.url);
                if (!cache.exists()) {
                    try {
                        // After a failed or throwing download the cache entry is deleted, so a
                        // partly written file does not make exists() true and block a retry on a
                        // later run.
                        if (!downloadFile(response.url, cache)) {
                            cache.delete();
                        } else {
                            LogUtil2
                                    .info("SCDynamicLayoutManager", "dynamic layout #downloadFiles%s,fileId=%s",
                                            "文件下载成功", response.id);
                        }
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                        cache.delete();
                    }
                }
            }
        }
    }

}
