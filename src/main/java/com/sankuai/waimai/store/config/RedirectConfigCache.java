/*
 * Keeps redirect settings for MRN page jumps in memory, keyed by each entry's src_url. parseConfig
 * turns a JSON object string into that map, and getJsonObject, getString and getBoolean read from
 * it. Lookups give back null, "" or false when a key is empty or missing, and getString and
 * getBoolean also do so when the stored value can't be converted. A shared instance comes from
 * getInstance, and parseConfigInto lets a caller fill any given cache.
 */
package com.sankuai.waimai.store.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.base.log.SmLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * MRN页面跳转时使用到的路径类型的配置
 * configsBySrcUrl 以各配置项的 src_url 为键存储对应的配置
 */
public class RedirectConfigCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and shared by every caller of it.
     */
    private static RedirectConfigCache instance;

    /**
     * Maps a src_url string to the whole JSON object whose src_url field held it.
     */
    public HashMap<String, JsonObject> configsBySrcUrl;

    public static void parseConfigInto(RedirectConfigCache cache, String configStr) {
        cache.parseConfig(configStr);
    }

    public RedirectConfigCache() {
        configsBySrcUrl = new HashMap<>();
    }

    public static RedirectConfigCache getInstance() {
        if (instance == null) {
            synchronized (RedirectConfigCache.class) {
                if (instance == null)
                    instance = new RedirectConfigCache();
            }
        }
        return instance;
    }

    /**
     * Returns the stored object for a src_url, or null for an empty key or an unknown url.
     */
    public final JsonObject getJsonObject(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return configsBySrcUrl.get(key);
    }

    /**
     * For example, after parsing {"a":{"src_url":"x","t":"m"}}, getString("t","x") returns "m".
     * Any conversion error is logged and "" is returned.
     */
    public final String getString(final String key, final String srcUrl) {
        String result = "";
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(srcUrl)) {
                return result;
            }
            JsonObject config = configsBySrcUrl.get(srcUrl);
            if (config != null && config.get(key) != null) {
                result = config.get(key).getAsString();
            }
        } catch (Exception e) {
            SmLogger.log(e);
        }
        return result;
    }


    /**
     * Returns false for empty arguments, a missing field, or a value that getAsBoolean rejects. A
     * rejected value is also logged.
     */
    public final boolean getBoolean(final String key, final String srcUrl) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(srcUrl)) {
                JsonObject config = configsBySrcUrl.get(srcUrl);
                if (config != null && config.get(key) != null) {
                    result = config.get(key).getAsBoolean();
                }
            }
        } catch (Exception e) {
            SmLogger.log(e);
        }
        return result;
    }


    public void parseConfig(String configStr) {
        // An empty or null string drops every stored config.
        if (TextUtils.isEmpty(configStr)) {
            configsBySrcUrl.clear();
            return;
        }
        try {
            // A non-empty string is merged into the map without clearing it first, so entries from
            // earlier parses stay unless a new entry has the same src_url.
            JsonObject config = new JsonParser().parse(configStr).getAsJsonObject();
            if (config != null) {
                Set<Map.Entry<String, JsonElement>> entries = config.entrySet();
                final Iterator<Map.Entry<String, JsonElement>> iterator = entries.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        // Only object values are kept, and their outer keys are ignored. For
                        // example, {"a":{"src_url":"x"},"b":5} stores only "x".
                        if (entry != null && entry.getValue() != null && entry.getValue() instanceof JsonObject) {
                            final JsonObject redirectConfig = (JsonObject) entry.getValue();
                            if (redirectConfig == null || redirectConfig.isJsonNull()) {
                                continue;
                            }
                            if (redirectConfig.get("src_url") == null) {
                                continue;
                            }
                            // If an exception occurs here or later in the loop, parsing stops, but
                            // entries already put in the map stay.
                            String url = redirectConfig.get("src_url").getAsString();
                            if (!TextUtils.isEmpty(url)) {
                                configsBySrcUrl.put(url, redirectConfig);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SmLogger.log(configStr);
        }
    }
}
