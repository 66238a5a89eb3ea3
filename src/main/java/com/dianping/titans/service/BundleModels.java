/*
 * Plain data holders for bundle descriptions, turned to and from JSON through JsonHelper. The
 * @Expose marks choose which fields a Gson built with excludeFieldsWithoutExposeAnnotation, such
 * as the one GsonProvider returns, reads and writes. A manifest lists assets, and an asset may
 * carry a nested source with its own url. BundleItem describes one data entry of a bundle zip:
 * BundleLoader fills it from bundle.json, and it converts into a CacheEntry. Each toString renders
 * the object as JSON, so logs show the exposed fields.
 */
package com.dianping.titans.service;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model集合
 */
public final class BundleModels {
    public static final class BundleManifest {
        public static ChangeQuickRedirect patchRedirect;
        @Expose
        public int version;
        @Expose
        public List<BundleAsset> items;

        @Override
        public final String toString() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "db847ca5a5cd58c7b6f461157195fec9", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "db847ca5a5cd58c7b6f461157195fec9");
            }
            return JsonHelper.toJson(this);
        }
    }

    public static class BundleAsset {
        public static ChangeQuickRedirect patchRedirect;
        @Expose
        public int id;
        @Expose
        public String name;
        @Expose
        public String url;
        @Expose
        public String hash;
        @Expose
        public String path;
        @Expose
        public long size;
        /**
         * A nested object with its own url, kept apart from this asset's url field.
         */
        @Expose
        public BundleSource source;

        @Override
        public String toString() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f30660e407ba3f8ca3cc840655aa71bb", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f30660e407ba3f8ca3cc840655aa71bb");
            }
            return JsonHelper.toJson(this);
        }
    }

    public static final class BundleSource {
        public static ChangeQuickRedirect patchRedirect;
        @Expose
        public String url;

        @Override
        public final String toString() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "215b96962cf65c263c6d2fcff4157cb4", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "215b96962cf65c263c6d2fcff4157cb4");
            }
            return JsonHelper.toJson(this);
        }
    }

    /**
     * BundleLoader parses this from bundle.json and then overwrites channel and version with the
     * caller's values.
     */
    public static class BundleItem {
        public static ChangeQuickRedirect patchRedirect;
        @Expose
        public String file;
        @Expose
        public String channel;
        @Expose
        public String version;
        @Expose
        public boolean noQuery;
        /**
         * 0 means unset; BundleLoader replaces it with the load time.
         */
        @Expose
        public long timestamp;
        @Expose
        public Map<String, String> headers;

        public BundleItem() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "cb89639107615d6ceb50dbe9b544d54a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "cb89639107615d6ceb50dbe9b544d54a");
            } else {
                // An item made by this constructor starts with an empty, non-null header map
                // instead of null.
                headers = new HashMap<>();
            }
        }

        /**
         * Builds a cache entry keyed by file together with noQuery and scoped by channel, carrying
         * the same headers and timestamp.
         */
        public final CacheEntry toServiceConfig() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "995459a3c628398ba08f686e57d74a0b", 4611686018427387904L)) {
                return (CacheEntry) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "995459a3c628398ba08f686e57d74a0b");
            }
            CacheEntry.CacheEntryBuilder builder = new CacheEntry.CacheEntryBuilder()
                    .setKey(file, noQuery)
                    .setScope(channel);
            // version becomes the entry's group, which matches BundleLoader storing the caller's
            // group in version.
            builder.entry.group = version;
            return builder
                    .setHeaders(headers)
                    .setStamp(timestamp)
                    .entry;
        }

        @Override
        public String toString() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "cb0e02c5b97314282b290c1837cd99dd", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "cb0e02c5b97314282b290c1837cd99dd");
            }
            // Same JSON rendering as the other models, so it lists only the exposed fields.
            return JsonHelper.toJson(this);
        }
    }
}
