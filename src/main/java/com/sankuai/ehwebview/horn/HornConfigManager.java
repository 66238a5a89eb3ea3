/*
 * Keeps the page configs pushed by Horn and answers, for a page URL, which skeleton config, EH
 * config and global config apply. The Horn callback parses each successful push into a HornConfig,
 * and applyConfig refills two concurrent maps keyed by each entry's key and sets the global config
 * field. A URL lookup tries the map by the URL's hash, then each map entry's wildcard pattern,
 * then the "skeletons" or "br" array of the cached Horn "skeleton" payload. Callers share one
 * instance through getInstance, and until a push has been applied, every lookup falls through to
 * the cache.
 */
package com.sankuai.ehwebview.horn;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.b;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.util.AppInfoUtils;
import com.sankuai.ehwebview.util.DigestUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HornConfigManager {
    /**
     * When PatchProxy.isSupport reports a patch for a method of this class, the method passes its
     * arguments to PatchProxy.accessDispatch and returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hornEnabled;
    /**
     * volatile so that a thread which reads a non-null value in the unlocked check of getInstance
     * sees a fully built manager.
     */
    private volatile static HornConfigManager instance;
    public HornCallback hornCallback;

    public Context context;
    /**
     * Filled only by applyConfig and keyed by each config's getKey(); ConcurrentHashMap lets the
     * Horn callback refill the maps while lookups iterate over them.
     */
    private ConcurrentHashMap<String, SkeletonConfig> skeletonConfigs;
    private ConcurrentHashMap<String, EHConfig> ehConfigs;
    /**
     * Stays null until applyConfig receives a non-null config; from then on getGlobalConfig
     * returns it without reading the cache.
     */
    private GlobalConfig globalConfig;

    public static HornConfigManager getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect,
                true, "5fef5fdb8ab0680ddcbc8ec7f29aa8b1",
                4611686018427387904L)) {
            return (HornConfigManager) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect,
                    true, "5fef5fdb8ab0680ddcbc8ec7f29aa8b1");
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (HornConfigManager.class) {
                if (instance == null) {
                    instance = new HornConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the Horn callback and the two empty maps; the global config stays null until a push
     * is applied.
     */
    public HornConfigManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "4cd6b5ddeb41a44e3cdbf23f1bfc0448", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "4cd6b5ddeb41a44e3cdbf23f1bfc0448");
            return;
        }

        this.hornEnabled = false;

        // A failed Horn fetch returns early and leaves the current maps and global config
        // untouched; a successful one replaces them through applyConfig.
        this.hornCallback = new HornCallback() {
            @Override
            public void onChanged(boolean success, String result) {
                if (PatchProxy.isSupport(
                        new Object[]{success ? (byte) 1 : (byte) 0, result}, this, changeQuickRedirect, false,
                        "dcff1bbe834ec88edb5a1312d7358211", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(
                            new Object[]{success ? (byte) 1 : (byte) 0, result}, this, changeQuickRedirect, false,
                            "dcff1bbe834ec88edb5a1312d7358211");
                    return;
                }

                if (!success) {
                    return;
                }
                AppInfoUtils.isDebuggable();
                try {
                    // If fromJson throws, applyConfig is never reached, so the previous maps stay,
                    // and the raw result is logged with the failure message.
                    HornConfig homConfig = GsonUtils.getGson().fromJson(result, HornConfig.class);
                    applyConfig(HornConfigManager.this, homConfig);
                } catch (Exception e) {
                    b.a(HornConfigManager.this.getClass(), "android eh horn request failed", result);
                }
            }
        };
        // Both maps must exist before any push arrives, because applyConfig calls clear on them
        // without a null check.
        if (skeletonConfigs == null) {
            skeletonConfigs = new ConcurrentHashMap<>();
        }
        if (ehConfigs == null) {
            ehConfigs = new ConcurrentHashMap<>();
        }
    }

    /**
     * Returns the first hit of three steps: the map entry whose key equals the hash of the URL,
     * then the first map entry whose pattern matches the URL without its query, then the first
     * matching entry of the cached "skeletons" array. A null or empty URL, or no match at all,
     * gives null.
     */
    public final SkeletonConfig getSkeletonConfig(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false,
                "34f0142973bbdc116911213b931cf7a5", 4611686018427387904L)) {
            return (SkeletonConfig) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                    "34f0142973bbdc116911213b931cf7a5");
        }

        String urlHash = DigestUtils.hashUrl(url);
        String baseUrl = stripQuery(url);
        if (TextUtils.isEmpty(urlHash) || TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        if (skeletonConfigs != null && skeletonConfigs.containsKey(urlHash)) {
            SkeletonConfig config = skeletonConfigs.get(urlHash);
            if (config != null) {
                return config;
            }
        }

        // ConcurrentHashMap gives no fixed iteration order, so when several patterns match, which
        // entry is returned is not fixed.
        for (Map.Entry<String, SkeletonConfig> entry : skeletonConfigs.entrySet()) {
            String pattern = entry.getValue().getPattern();
            if (TextUtils.isEmpty(pattern)) {
                continue;
            }
            if (matchesPattern(baseUrl, pattern)) {
                return entry.getValue();
            }
        }

        // Only the first matching JSON object is parsed; if parsing fails, the result is null and
        // no other entry is tried.
        String configJson = findConfigJson("skeletons", baseUrl);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                SkeletonConfig config = GsonUtils.getGson().fromJson(configJson, SkeletonConfig.class);
                return config;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Same three-step lookup as getSkeletonConfig, over the EH map and the cached "br" array.
     */
    public final EHConfig getEHConfig(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false,
                "41f819e8aeb7ed97e3a9d20d80df331e", 4611686018427387904L)) {
            return (EHConfig) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                    "41f819e8aeb7ed97e3a9d20d80df331e");
        }
        String urlHash = DigestUtils.hashUrl(url);
        String baseUrl = stripQuery(url);
        if (TextUtils.isEmpty(urlHash) || TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        // Entries are keyed by the hash of the URL, as in getSkeletonConfig.
        if (ehConfigs != null && ehConfigs.containsKey(urlHash)) {
            EHConfig config = ehConfigs.get(urlHash);
            if (config != null) {
                return config;
            }
        }
        for (Map.Entry<String, EHConfig> entry : ehConfigs.entrySet()) {
            String pattern = entry.getValue().getPattern();
            if (TextUtils.isEmpty(pattern)) {
                continue;
            }
            if (matchesPattern(baseUrl, pattern)) {
                return entry.getValue();
            }
        }
        String configJson = findConfigJson("br", baseUrl);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                EHConfig config = GsonUtils.getGson().fromJson(configJson, EHConfig.class);
                return config;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public final GlobalConfig getGlobalConfig() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "9333c48eee3b74491352e5ee4889d543", 4611686018427387904L)) {
            return (GlobalConfig) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "9333c48eee3b74491352e5ee4889d543");
        }
        // Set once a Horn push carrying a config has been applied.
        if (globalConfig != null) {
            return globalConfig;
        }

        try {
            // Without a pushed config, the "global" object of the cached payload is parsed again
            // on every call, because the result is not stored in the field. A missing cache, bad
            // JSON or a missing "global" key gives a default GlobalConfig instead of null.
            String hornConfig = Horn.accessCache("skeleton");
            JSONObject dataObject = new JSONObject(hornConfig);
            JSONObject globalObject = dataObject.getJSONObject("global");
            GlobalConfig globalConfig = GsonUtils.getGson().fromJson(globalObject.toString(), GlobalConfig.class);
            return globalConfig;
        } catch (Exception e) {
            return new GlobalConfig();
        }
    }

    // Searches the cached Horn config: first by the URL's key, then by pattern.
    private String findConfigJson(String type, String path) {
        if (PatchProxy.isSupport(new Object[]{type, path}, this, changeQuickRedirect, false,
                "96f2efae95ae74cf000fb00a207f9f40", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type, path}, this, changeQuickRedirect, false,
                    "96f2efae95ae74cf000fb00a207f9f40");
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // The raw cached payload is read on every call; getJSONArray throws when the type key
            // is absent, and every exception in this method ends in null.
            String hornConfig = Horn.accessCache("skeleton");
            JSONObject dataObject = new JSONObject(hornConfig);
            JSONArray array = dataObject.getJSONArray(type);

            // The key pass runs over the whole array before any pattern is tried, so an exact hash
            // match wins even over a matching pattern entry that comes earlier in the array.
            for (int i = 0; i < array.length(); i++) {
                JSONObject configObject = array.getJSONObject(i);
                String key = configObject.optString("key");
                if (DigestUtils.hashUrl(path).equals(key)) {
                    return configObject.toString();
                }
            }
            // An entry without "pattern" yields "" from optString, which matchesPattern rejects at
            // once.
            for (int i = 0; i < array.length(); i++) {
                JSONObject configObject = array.getJSONObject(i);
                String pattern = configObject.optString("pattern");
                if (matchesPattern(path, pattern)) {
                    return configObject.toString();
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // A '*' in the pattern matches any run of characters other than '/' and '.'.
    private boolean matchesPattern(String url, String pattern) {
        if (PatchProxy.isSupport(new Object[]{url, pattern}, this, changeQuickRedirect, false,
                "7840bf1b12280c87262a735b8e0d9b7c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url, pattern}, this, changeQuickRedirect, false,
                    "7840bf1b12280c87262a735b8e0d9b7c");
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        String regex = pattern.replaceAll("\\*", "[^/.]*");
        Pattern compiledPattern = Pattern.compile(regex);
        Matcher matcher = compiledPattern.matcher(url);
        return matcher.matches();
    }

    private String stripQuery(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false,
                "7ce171007479943df98d42035c2cd187", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                    "7ce171007479943df98d42035c2cd187");
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int queryIndex = url.indexOf("?");
        if (queryIndex == -1) {
            return url;
        }
        return url.substring(0, queryIndex);
    }

    /**
     * Static and given the manager explicitly so that the anonymous callback can pass
     * HornConfigManager.this.
     */
    public static void applyConfig(HornConfigManager manager, HornConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, manager, changeQuickRedirect, false,
                "e35ca86f2d5d71128d615e791b0fde0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, manager, changeQuickRedirect, false,
                    "e35ca86f2d5d71128d615e791b0fde0b");
            return;
        }

        // Both maps are emptied first, so a null config leaves them empty while the previous
        // globalConfig stays. A lookup that runs between the clear and the puts sees empty maps
        // and falls back to the cached JSON.
        manager.skeletonConfigs.clear();
        manager.ehConfigs.clear();

        if (config != null) {

            ArrayList<SkeletonConfig> skeletonConfigs = config.getSkeletons();
            ArrayList<EHConfig> ehConfigs = config.getBr();
            manager.globalConfig = config.getGlobalConfig();
            if (skeletonConfigs != null) {
                for (SkeletonConfig sc : skeletonConfigs) {
                    // A later entry with the same key replaces an earlier one, and
                    // ConcurrentHashMap rejects a null key or value with a NullPointerException,
                    // which ends the loop.
                    manager.skeletonConfigs.put(sc.getKey(), sc);
                }
            }
            if (ehConfigs != null) {
                for (EHConfig ec : ehConfigs) {
                    manager.ehConfigs.put(ec.getKey(), ec);
                }
            }

        }
    }
}
