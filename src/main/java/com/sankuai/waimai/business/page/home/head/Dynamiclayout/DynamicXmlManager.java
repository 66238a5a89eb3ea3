/*
 * Keeps a local cache of dynamic layout templates on external storage. refreshCache takes the
 * template map from the registered provider once and then clears the provider. It matches cache
 * files against the map's keys, records id-to-URL pairs for files found, queues unknown files for
 * CacheCleanupTask, and downloads the rest through TemplateDownloader. A successful download adds
 * its id and URL to templateUrls, and an error adds the template to failedTemplates.
 * getTemplateUrl separately rebuilds id-to-URL pairs from a JSON array kept in shared preferences.
 */
package com.sankuai.waimai.business.page.home.head.Dynamiclayout;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.business.page.home.filecache.FileDownloader;
import com.sankuai.waimai.business.page.home.model.HomeLocationInfo;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 首页XML缓存管理类
 */
public class DynamicXmlManager {

    /**
     * Tag passed to BlockUtils.execute when a download succeeds.
     */
    public String logTag = "DynamicXmlManager";
    /**
     * Template id (address) to URL (cityName), for templates found in the cache or downloaded
     * successfully.
     */
    public HashMap<String, String> templateUrls = new HashMap<String, String>();
    /**
     * Id-to-URL pairs filled both by refreshCache from cache files and by getTemplateUrl from
     * preferences; lookups see both sources.
     */
    public HashMap<String, String> localTemplateUrls = new HashMap<String, String>();
    /**
     * Templates still to download; refreshCache replaces this with a plain ArrayList, so the
     * synchronized wrapper lasts only until the first full refresh.
     */
    public List<HomeLocationInfo> pendingTemplates = Collections.synchronizedList(new ArrayList<HomeLocationInfo>());
    /**
     * Templates whose download reached onError; cleared at the start of each downloadTemplates
     * batch.
     */
    public ArrayList<HomeLocationInfo> failedTemplates = new ArrayList<>();
    private TemplateMapProvider templateMapProvider;
    public String cacheSubPath;
    private static volatile DynamicXmlManager instance = null;
    /**
     * Names of cache files matching no map key, deleted later by CacheCleanupTask.
     */
    public ArrayList<String> staleFileNames = new ArrayList<>();
    /**
     * Monitor guarding templateMapProvider; created with new, so it is a distinct object and not a
     * shared interned literal.
     */
    public String lock = new String();
    public boolean loading = false;

    public DynamicXmlManager() {
        // With a package named com.example.app this gives
        // "/Android/data/com.example.app/cache/dynamic/", which getCachePath appends to the
        // storage root.
        cacheSubPath = String.format("/Android/data/%s/cache/dynamic/", AppContextHolder.context.getPackageName());
    }

    public interface TemplateMapProvider {
        HashMap<String, HomeLocationInfo> getTemplates();
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the instance only
     * once it is fully built.
     */
    public static DynamicXmlManager getInstance() {
        if (instance == null) {
            synchronized (DynamicXmlManager.class) {
                if (instance == null) {
                    instance = new DynamicXmlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置模板映射的提供者
     *
     * @param templateMapProvider
     */
    public void setTemplateMapProvider(TemplateMapProvider templateMapProvider) {
        synchronized (lock) {
            this.templateMapProvider = templateMapProvider;
        }
    }


    /**
     * 效验缓存数据是否有效
     */
    public static void refreshCache(final DynamicXmlManager manager) {
        // The provider is read and cleared under the lock, so one provider's map is consumed by at
        // most one refresh.
        HashMap<String, HomeLocationInfo> originalMap = null;
        synchronized (manager.lock) {
            if (manager.templateMapProvider != null) {
                originalMap = manager.templateMapProvider.getTemplates();
                manager.unsetCacheProvider(manager.templateMapProvider);
            }
        }
        // Without mounted storage or a map, nothing happens, not even a retry of earlier pending
        // templates.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && originalMap != null) {
            final HashMap<String, HomeLocationInfo> map = originalMap;
            // An empty map or path skips the scan, but fetchTemplates below still runs on the
            // existing pendingTemplates.
            if (map != null && map.size() > 0 && !StringUtils2.isEmpty(getInstance().getCachePath())) {
                // Starts from earlier pending items plus every non-null map value; templates found
                // on disk are removed below, leaving those to download.
                List<HomeLocationInfo> allItems = new ArrayList<>(manager.pendingTemplates);
                for (Map.Entry<String, HomeLocationInfo> entry : map.entrySet()) {
                    HomeLocationInfo entryModel = entry.getValue();
                    if (entryModel != null) {
                        allItems.add(entryModel);
                    }
                }
                File cacheDir = new File(getInstance().getCachePath());
                if (!cacheDir.exists()) {
                    // Creating the directory on first run makes listFiles return an empty array
                    // instead of null.
                    cacheDir.mkdirs();
                }
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; ++i) {
                        if (!files[i].isDirectory()) {

                            String filename = files[i].getName();
                            // Keys are file names. For example, with map {a.xml→T1, b.xml→T2} and
                            // files a.xml and old.xml, T1 is recorded, old.xml becomes stale, and
                            // allItems keeps T2. removeAll drops every equal copy of T1.
                            if (map.get(filename) != null) {
                                manager.localTemplateUrls.put(map.get(filename).address, map.get(filename).cityName);
                                allItems.removeAll(Collections.singletonList(map.get(filename)));
                                manager.templateUrls.put(map.get(filename).address, map.get(filename).cityName);
                            } else {
                                manager.staleFileNames.add(filename);
                            }
                        }
                    }
                }
                manager.pendingTemplates = allItems;
                BlockUtils.executeTask(new CacheCleanupTask(manager), "appinfo");
            }
            manager.fetchTemplates(manager.pendingTemplates);
        }
    }

    /**
     * 下载本地缺失的模板
     */
    private void fetchTemplates(List<HomeLocationInfo> homeLocationInfoList) {
        // Null or empty input returns before logging.
        if (homeLocationInfoList == null || homeLocationInfoList.isEmpty()) {
            return;
        }
        // Logs the ids in pendingTemplates, which equals the argument when called from
        // refreshCache.
        com.sankuai.waimai.platform.mach.statistics.StatisticsLogger.log("FlexBoxDownload", "download collection" + pendingIdsString());
        new TemplateDownloader(AppContextHolder.context).downloadTemplates(homeLocationInfoList);
    }


    private void unsetCacheProvider(TemplateMapProvider templateMapProvider) {
        synchronized (lock) {
            // Clears only if the provider is still the same one, so a provider set in the meantime
            // is kept.
            if (this.templateMapProvider == templateMapProvider) {
                this.templateMapProvider = null;
            }
        }
    }

    /**
     * 本地模板缓存目录
     *
     * @return
     */
    public final String getCachePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + cacheSubPath;
    }

    /**
     * Reparses the preference JSON on each call. position is looked up as a template id. It
     * returns null when the preference is empty, the array is empty, the id is absent, or parsing
     * throws; a missing array element triggers a NullPointerException, which the catch also turns
     * into null.
     */
    public final String getTemplateUrl(String position) {
        String url = null;

        String jsonArr = SharedPrefs.getInstance().getString(PlatformSPKeys.key_dynamic_xml, (String) null);
        if (!StringUtils2.isEmpty(jsonArr)) {
            try {
                JSONArray array = new JSONArray(jsonArr);
                if (array.length() > 0) {
                    for (int x = 0; x < array.length(); x++) {
                        HomeLocationInfo info = new HomeLocationInfo();
                        info.address = array.optJSONObject(x).optString("template_id");
                        info.cityName = array.optJSONObject(x).optString("template_url");
                        localTemplateUrls.put(info.address, info.cityName);
                    }
                    if (localTemplateUrls.size() > 0) {
                        url = localTemplateUrls.get(position);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return url;
    }

    /**
     * Builds List.toString of the non-null pending ids, for example "[a, b]".
     */
    private String pendingIdsString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pendingTemplates.size(); i++) {
            HomeLocationInfo item = pendingTemplates.get(i);
            if (item != null) {
                list.add(item.address);
            }
        }
        return list.toString();
    }

    /**
     * An inner class, so its callbacks write the enclosing manager's templateUrls and
     * failedTemplates.
     */
    public final class TemplateDownloader {

        private Context context;

        public TemplateDownloader(Context context) {
            this.context = context;
        }

        /**
         * 下载模板到本地缓存
         *
         * @param items
         */
        public final void downloadTemplates(final List<HomeLocationInfo> items) {

            if (items != null && items.size() > 0) {
                failedTemplates.clear();
                for (HomeLocationInfo temp : items) {
                    final HomeLocationInfo template = temp;
                    // Taken per item so each report measures that item's own download time.
                    final long startTime = SystemClock.elapsedRealtime();
                    // Downloads the template's URL (cityName) into cacheSubPath, so later
                    // refreshes find it by file name.
                    new FileDownloader(context).downloadToCache(template.cityName, new FileDownloader.Callback2() {
                        @Override
                        public void onSuccess() {
                            // The map update is posted through BlockUtils with logTag rather than
                            // written directly in the callback.
                            BlockUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    templateUrls.put(template.address, template.cityName);
                                }
                            }, logTag);
                            // Reports status 0 here, 2 in onFailure and 1 in onError, each with
                            // its start time.
                            ErrorCodeMapper.getInstance().report(0, "waimai_flexbox_platinum_download", startTime);
                        }

                        @Override
                        public void onFailure() {
                            ErrorCodeMapper.getInstance().report(2, "waimai_flexbox_platinum_download", startTime);
                            LogReporter.log(new PageLogConfig()
                                    .setModule("home_page_dynamic_platinum_banner_download")
                                    .setType("cache_error")
                                    .build());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only onError records the template as failed; onFailure just reports
                            // and logs.
                            failedTemplates.add(template);
                            LogReporter.log(new PageLogConfig()
                                    .setModule("home_page_dynamic_platinum_banner_download")
                                    .setType("download_error")
                                    .setMessage(template.cityName + "#" + e.getMessage())
                                    .build());
                            ErrorCodeMapper.getInstance().report(1, "waimai_flexbox_platinum_download", startTime);
                        }
                    }, cacheSubPath);
                }
            }
        }
    }
}
