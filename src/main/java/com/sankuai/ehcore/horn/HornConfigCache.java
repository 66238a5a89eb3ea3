/*
 * Holds the two JSON maps that Horn pushes for this module, skeleton screen data and EH config,
 * and answers lookups against them. One process-wide instance comes from getInstance. Its
 * constructor builds a SkeletonCallback and a ConfigCallback, and init registers them, so each
 * successful push replaces the skeletons or config field as a whole. getValue is the single read
 * path, chosen by type code, and getMatchedSkeleton, getRuleByKey and getGlobal build on it. Until
 * the first push arrives both maps are null, and every lookup yields null or an empty map.
 */
package com.sankuai.ehcore.horn;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.UrlMatcher;
import com.sankuai.ehcore.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public final class HornConfigCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class SingletonHolder {
        /**
         * Java class initialization runs once, when SingletonHolder is first used, so the instance
         * is built lazily on the first getInstance call.
         */
        private static final HornConfigCache instance = new HornConfigCache();

        public static HornConfigCache getInstance() {
            return instance;
        }
    }

    private boolean initialized;
    /**
     * Top-level members of the "eh_config" payload, written by ConfigCallback and null until its
     * first successful parse.
     */
    Map<String, JsonElement> config;
    private HornCallback configCallback;
    /**
     * Top-level members of the "skeleton" payload, written by SkeletonCallback. The lookups below
     * read it under the keys "skeletons" and "br".
     */
    Map<String, JsonElement> skeletons;
    private HornCallback skeletonCallback;

    private HornConfigCache() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "ea5e2ba6c14bb67ffdc8dbf4d60842cb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args0, this, redirect, false, "ea5e2ba6c14bb67ffdc8dbf4d60842cb");
            return;
        }
        this.initialized = false;
        // Both callbacks exist before init can register them. Each keeps a reference to this cache
        // so it can write the fields directly.
        this.skeletonCallback = SkeletonCallback.create(this);
        this.configCallback = ConfigCallback.create(this);
    }

    /**
     * 向 Horn 注册骨架屏（"skeleton"）与 EH 配置（"eh_config"）的监听，只注册一次
     */
    public final void init() {
        // The flag makes repeated init calls register nothing further, so each key gets one
        // listener from this cache.
        if (!initialized) {
            initialized = true;
            Horn.register("skeleton", skeletonCallback);
            Horn.register("eh_config", configCallback);
        }
    }

    public static HornConfigCache getInstance() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, null, redirect, true, "a75851a28aba9223a40363252897b746", 4611686018427387904L)) {
            return (HornConfigCache) PatchProxy.accessDispatch(args0, null, redirect, true, "a75851a28aba9223a40363252897b746");
        }
        return SingletonHolder.getInstance();
    }

    public final JsonElement getValue(String key, int type) {
        Object[] args = new Object[2];
        args[0] = key;
        args[1] = Integer.valueOf(type);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fac98bd42915ab2079953b24bf2519af", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(args, this, redirect, false, "fac98bd42915ab2079953b24bf2519af");
        }
        // Type 10 reads the skeleton map and type 11 the config map. Any other code returns null,
        // as do a map not yet filled and a missing key.
        switch (type) {
            case 10:
                if (this.skeletons == null) {
                    return null;
                }
                return this.skeletons.get(key);
            case 11:
                if (this.config == null) {
                    return null;
                }
                return this.config.get(key);
            default:
                return null;
        }
    }

    public final Map<String, JsonElement> getMatchedSkeleton(String uri) {
        Object[] args = new Object[1];
        args[0] = uri;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "25b8123f5a9a10e4d6c8c79c52cc849e", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "25b8123f5a9a10e4d6c8c79c52cc849e");
        }
        String domain = UrlUtils.getHost(uri);
        String url = stripQuery(uri);
        if (!TextUtils.isEmpty(domain)) {
            if (!TextUtils.isEmpty(uri)) {
                JsonElement json = getValue("skeletons", 10);
                Map<String, JsonElement> exactly = new HashMap<>();
                if (json != null && json.isJsonArray()) {
                    JsonArray skeletons = json.getAsJsonArray();
                    boolean mapped = false;
                    int max = -1;
                    int maxExactly = -1;
                    // Each entry's "pattern" is matched, taken as empty when absent. Full matches
                    // are scored with UrlMatcher.score against the whole uri, query included. The
                    // first full match to beat the running best, which starts at -1, replaces the
                    // choice, even a partial match picked earlier. Partial matches compete the
                    // same way on their own counter, but only until a full match has been seen;
                    // later partials are ignored. Ties keep the earlier entry because the
                    // comparison is strict.
                    for (int i = 0; i < skeletons.size(); i++) {
                        Map<String, JsonElement> item = JsonUtils.toMap(skeletons.get(i));
                        int score = UrlMatcher.match(url, JsonUtils.getString(item.get("pattern"), ""));
                        int length;
                        if (score == UrlMatcher.MATCH_FULL) {
                            length = UrlMatcher.score(JsonUtils.getString(item.get("pattern"), ""), uri);
                            if (max < length) {
                                max = length;
                                exactly = item;
                            }
                            mapped = true;
                        } else if (score == UrlMatcher.MATCH_PARTIAL && !mapped) {
                            length = UrlMatcher.score(JsonUtils.getString(item.get("pattern"), ""), uri);
                            if (maxExactly < length) {
                                maxExactly = length;
                                exactly = item;
                            }
                        }
                    }
                }
                // Returns the chosen entry itself. The map is empty when the array is missing,
                // when the value is not an array, or when nothing matched.
                return exactly;
            }
        }
        return new HashMap<>();
    }

    public final Map<String, JsonElement> getRuleByKey(String uri) {
        Object[] args = new Object[1];
        args[0] = uri;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9061db2d949b5c8fefe95d74fc587a8d", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "9061db2d949b5c8fefe95d74fc587a8d");
        }
        String domain = UrlUtils.getHost(uri);
        stripQuery(uri);
        if (!TextUtils.isEmpty(domain)) {
            if (!TextUtils.isEmpty(uri)) {
                JsonElement json = getValue("br", 10);
                if (json != null && json.isJsonArray()) {
                    JsonArray skeletons = json.getAsJsonArray();
                    for (int i = 0; i < skeletons.size(); i++) {
                        Map<String, JsonElement> item = JsonUtils.toMap(skeletons.get(i));
                        // The comparison is exact and case-sensitive, and the first match in array
                        // order wins. An entry without "key" compares as empty, which never equals
                        // the non-empty host.
                        if (domain.equals(JsonUtils.getString(item.get("key"), ""))) {
                            return item;
                        }
                    }
                }
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    public final JsonElement getGlobal() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "67f620dbcdbd040cf850cf5ee3c4a1fa", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(args0, this, redirect, false, "67f620dbcdbd040cf850cf5ee3c4a1fa");
        }
        // Null until the first config arrives, or when the payload has no "global" member.
        return getValue("global", 11);
    }

    private String stripQuery(String url) {
        Object[] args = new Object[1];
        args[0] = url;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8e9098a0ef6736633c7ce2577458dd2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "8e9098a0ef6736633c7ce2577458dd2a");
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            // Cuts at the first '?': "a/b?x=1?y" becomes "a/b". Input without '?' comes back
            // unchanged, and null or empty input gives null.
            int index = url.indexOf("?");
            if (index == -1) {
                return url;
            }
            return url.substring(0, index);
        }
    }
}
