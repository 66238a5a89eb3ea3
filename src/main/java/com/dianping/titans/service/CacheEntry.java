/*
 * Describes one cached response: its key, scope, group, time stamp, hit count, content hash and
 * headers, serialized to JSON through the Gson-annotated fields. CacheEntryBuilder fills a fresh
 * entry step by step. Its setHeaders merges headers into the entry and derives the hash from them,
 * so the headers decide whether a stored copy still matches a rule. CacheManager saves and reads
 * these entries as database rows, and toString gives the JSON form that ServiceConfig.isValid
 * prints in debug mode.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CacheEntry {
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("stamp")
    @Expose
    public long stamp;
    @SerializedName("scope")
    @Expose
    public String scope;
    @SerializedName("group")
    @Expose
    public String group;
    @SerializedName("hitCount")
    @Expose
    public int hitCount;
    /**
     * Compared case-insensitively with the rule's hash in ServiceConfig.isValid; it stays empty
     * until setHeaders finds a hash header.
     */
    @SerializedName("hash")
    @Expose
    public String hash;
    @SerializedName("headers")
    @Expose
    public Map<String, String> headers;
    /**
     * Each method below first asks PatchProxy.isSupport whether a redirect is installed for it
     * and, if so, runs PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheEntry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "46f6b83aaf27b3cf5409b1cfa9e3ba36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "46f6b83aaf27b3cf5409b1cfa9e3ba36");
            return;
        }
        // Strings start empty and headers start as an empty map, so setHeaders can call putAll and
        // findEntry can fill headers without null checks.
        this.key = "";
        this.scope = "";
        this.group = "";
        this.hitCount = 0;
        this.hash = "";
        this.headers = new HashMap();
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "82ff791f1d80b9eca50664ae19a36db5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "82ff791f1d80b9eca50664ae19a36db5");
        }
        return JsonHelper.toJson(this);
    }

    public static final class CacheEntryBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The entry under construction; each setter writes into it and returns this, so calls can
         * be chained.
         */
        CacheEntry entry;

        public CacheEntryBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "896ef431c9ec317d0e95bb95f53b6fd8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "896ef431c9ec317d0e95bb95f53b6fd8");
                return;
            }
            this.entry = new CacheEntry();
        }

        public final CacheEntryBuilder setKey(String key, boolean useHash) {
            Object[] objArr = {key, Byte.valueOf(useHash ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a89764aa41f4275c7c80d147dc3302df", 4611686018427387904L)) {
                return (CacheEntryBuilder) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "a89764aa41f4275c7c80d147dc3302df");
            }
            // useHash is passed on unchanged, and the stored key is whatever
            // CacheMaintenance.getKey returns, not the raw string.
            this.entry.key = CacheMaintenance.getKey(key, useHash);
            return this;
        }

        public final CacheEntryBuilder setScope(String scope) {
            // Unlike the other setters, this one has no redirect check and stores the scope as
            // given, including null.
            this.entry.scope = scope;
            return this;
        }

        public final CacheEntryBuilder setHeaders(Map<String, String> headers) {
            Object[] objArr = {headers};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "5d7df5dccb228e3d71920e2a955ed726", 4611686018427387904L)) {
                return (CacheEntryBuilder) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "5d7df5dccb228e3d71920e2a955ed726");
            }
            CacheEntry target = this.entry;
            Object[] headerArgs = {headers};
            ChangeQuickRedirect entryRedirect = CacheEntry.changeQuickRedirect;
            // A second check uses CacheEntry's own redirect; when that redirect is active, the
            // merge and hash scan below are skipped and only the dispatch runs.
            if (PatchProxy.isSupport(headerArgs, (Object) target, entryRedirect, false, "a19a19f445d7a60ac727266c180395b0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(headerArgs, (Object) target, entryRedirect, false, "a19a19f445d7a60ac727266c180395b0");
            } else {
                if (headers != null) {
                    // Merging keeps the headers already on the entry. A new header with exactly
                    // the same name replaces the old value, but names that differ only in case
                    // stay side by side.
                    target.headers.putAll(headers);
                }
                String titansHash = null;
                String etag = null;
                String lastModified = null;
                // The scan covers the whole merged map, not just the new headers, and matches
                // names case-insensitively; if two names differ only in case, the one met later in
                // HashMap order wins. For example, {ETag: abc, Last-Modified: x} gives the hash
                // abc.
                for (Map.Entry<String, String> header : target.headers.entrySet()) {
                    String name = header.getKey();
                    if ("x-titansx-hash".equalsIgnoreCase(name)) {
                        titansHash = header.getValue();
                        continue;
                    }
                    if ("etag".equalsIgnoreCase(name)) {
                        etag = header.getValue();
                        continue;
                    }
                    if ("last-modified".equalsIgnoreCase(name)) {
                        lastModified = header.getValue();
                    }
                }
                // The hash is taken from the titans hash header first, then ETag, then Last-Modified
                if (!TextUtils.isEmpty(titansHash)) {
                    target.hash = titansHash;
                } else if (!TextUtils.isEmpty(etag)) {
                    target.hash = etag;
                } else if (!TextUtils.isEmpty(lastModified)) {
                    target.hash = lastModified;
                }
            }
            // If none of the three headers had a value, the hash is left as it was, which for a
            // fresh entry is the empty string.
            return this;
        }

        public final CacheEntryBuilder setStamp(long stamp) {
            Object[] objArr = {Long.valueOf(stamp)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "e22416e0ca05324801d000bca37512ae", 4611686018427387904L)) {
                return (CacheEntryBuilder) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "e22416e0ca05324801d000bca37512ae");
            }
            // Stored as given; the caller chooses the millisecond value that isValid later
            // measures from.
            this.entry.stamp = stamp;
            return this;
        }
    }
}
