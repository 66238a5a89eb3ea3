/*
 * Holds one caching rule, read from JSON through the Gson-annotated fields, and uses it to decide
 * two things. match tells whether a URL falls under the rule, either by exact comparison with the
 * normalized file name or by searching with the lazily compiled url pattern, optionally after
 * dropping the query. isValid tells whether a stored CacheEntry may still be served, by checking
 * its stamp against maxAge and, when the rule carries a hash, comparing hashes.
 */
package com.dianping.titans.service;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebug;
import com.sankuai.meituan.android.knb.util.UriBundleHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public final class ServiceConfig {
    /**
     * Compiled form of urlRegular, built by getPattern on first use and reused after that;
     * changing urlRegular later does not recompile it.
     */
    private Pattern mPattern;
    /**
     * Carries no Gson annotations, unlike the fields below.
     */
    public String scope;
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("exclude")
    @Expose
    public boolean exclude;
    @SerializedName("hash")
    @Expose
    public String hash;
    /**
     * Searched with find, so it matches anywhere in the URL unless the expression is anchored.
     */
    @SerializedName("url")
    @Expose
    public String urlRegular;
    @SerializedName("mime")
    @Expose
    public String mime;
    @SerializedName("headers")
    @Expose
    public Map<String, String> headers;
    /**
     * Freshness window in seconds; isValid multiplies it by 1000 before adding it to the stamp.
     */
    @SerializedName("maxAge")
    @Expose
    public int maxAge;
    @SerializedName("noQuery")
    @Expose
    public boolean noQuery;
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String getUrlRegular() {
        return urlRegular;
    }

    public final String getMime() {
        return mime;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final int getMaxAge() {
        return maxAge;
    }

    public final boolean isExclude() {
        return exclude;
    }

    public final boolean isNoQuery() {
        return noQuery;
    }

    public ServiceConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "3c1c371337cacdeccf84843ad6b4d54b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "3c1c371337cacdeccf84843ad6b4d54b");
            return;
        }
        this.headers = new HashMap();
        // 2592000 seconds is 30 days (30 × 24 × 3600), the window kept when the JSON has no
        // maxAge.
        this.maxAge = 2592000;
    }

    private Pattern getPattern() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "41ad6106f52e541c1fecb89817e9c461", 4611686018427387904L)) {
            return (Pattern) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "41ad6106f52e541c1fecb89817e9c461");
        }
        // Stays null while urlRegular is empty, and a rule without a pattern then never matches by
        // pattern; an invalid expression throws here, and match catches it.
        if (this.mPattern == null && !TextUtils.isEmpty(this.urlRegular)) {
            this.mPattern = Pattern.compile(this.urlRegular);
        }
        return this.mPattern;
    }

    public final boolean match(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "7d133fb6d31bf7059f154d58236282e8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "7d133fb6d31bf7059f154d58236282e8")).booleanValue();
        }
        try {
            if (this.noQuery) {
                // With noQuery set, the query is dropped before both the file comparison and the
                // pattern search.
                url = UriBundleHelper.removeQuery(url);
            }
            if (!TextUtils.isEmpty(this.file)) {
                // The file check runs first and wins on an exact, case-insensitive match with the
                // normalized URL; otherwise the pattern decides.
                String file = UriBundleHelper.normalizeUrl(url);
                if (this.file.equalsIgnoreCase(file)) {
                    return true;
                }
            }
            Pattern p = getPattern();
            if (p == null) {
                return false;
            }
            return p.matcher(url).find();
        } catch (Throwable thr) {
            // Release builds treat any failure as no match, while debug builds rethrow it wrapped
            // so a bad pattern shows up during development.
            if (!KnbDebug.isDebug()) {
                return false;
            }
            throw new RuntimeException(thr);
        }
    }

    public final boolean isValid(CacheEntry entry) {
        boolean vaild;
        Object[] objArr = {entry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "1ae82464737f37f62931c48f70a1908d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "1ae82464737f37f62931c48f70a1908d")).booleanValue();
        }
        long stamp = entry.stamp;
        // A maxAge of zero or less makes every entry stale, whatever its stamp or hash.
        if (this.maxAge <= 0) {
            if (ServiceWorkerManager.debug) {
                StringBuilder sb = new StringBuilder("cache valid: age invalid\ninfo: ");
                sb.append(entry.toString());
                sb.append("\nrule: ");
                sb.append(toString());
            }
            return false;
        }
        // The entry is fresh only while the current time lies strictly inside (stamp, stamp + maxAge seconds)
        long now = System.currentTimeMillis();
        // Example: a stamp of 1,000 and a maxAge of 60 give a window from 1,000 to 61,000 ms, both
        // ends excluded. A stamp in the future also fails, since now <= stamp.
        if (now <= stamp || now >= ((long) this.maxAge) * 1000 + stamp) {
            vaild = false;
        } else {
            vaild = true;
        }
        // The hash comparison runs only for an entry still inside its window and a rule with a
        // non-empty hash; otherwise the window result alone is returned.
        if (!vaild || TextUtils.isEmpty(this.hash)) {
            if (ServiceWorkerManager.debug) {
                StringBuilder sb = new StringBuilder("cache valid: stamp check ");
                sb.append(vaild);
                sb.append("\ninfo: ");
                sb.append(entry.toString());
                sb.append("\nrule: ");
                sb.append(toString());
            }
            return vaild;
        }
        if (ServiceWorkerManager.debug) {
            StringBuilder sb = new StringBuilder("cache valid: hash check ");
            sb.append(this.hash.equalsIgnoreCase(entry.hash));
            sb.append("\ninfo: ");
            sb.append(entry.toString());
            sb.append("\nrule: ");
            sb.append(toString());
        }
        // Case-insensitive, and false when the entry's hash is null, since equalsIgnoreCase
        // returns false for a null argument.
        return this.hash.equalsIgnoreCase(entry.hash);
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "9c80e2ffecf8124043bb6c4cec7dea81", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "9c80e2ffecf8124043bb6c4cec7dea81");
        }
        return JsonHelper.toJson(this);
    }

    public static final class ServiceConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The rule being built, created with the constructor's defaults of empty headers and a
         * 30-day maxAge.
         */
        ServiceConfig config;

        public ServiceConfigBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "bdf518aa3f60b34284ee5e38e45a92e1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "bdf518aa3f60b34284ee5e38e45a92e1");
                return;
            }
            this.config = new ServiceConfig();
        }
    }
}
