/*
 * Keeps up to 50 parsed TagNode trees in memory in one process-wide LRU cache keyed by string. get
 * and put ignore empty keys, and put also ignores null nodes. When a 51st entry goes in, the least
 * recently used one is evicted, and DynamicLayoutManager.onLowMemory empties the whole cache.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewModelCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so that the unlocked check in getInstance sees a fully built object.
     */
    private static volatile ViewModelCache instance;
    /**
     * Package-private so DynamicLayoutManager can evict it directly. The limit of 50 counts
     * entries, because LruCache sizes each entry as 1 by default.
     */
    LruCache<String, TagNode> cache;

    public ViewModelCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad9dfd5f0e8df8b6bd31a06f0b751b89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad9dfd5f0e8df8b6bd31a06f0b751b89");
        } else {
            this.cache = new LruCache<>(50);
        }
    }

    public static ViewModelCache getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f85c6977dfec7fb294c5033913642975", 6917529027641081856L)) {
            return (ViewModelCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f85c6977dfec7fb294c5033913642975");
        }
        if (instance == null) {
            synchronized (ViewModelCache.class) {
                if (instance == null) {
                    instance = new ViewModelCache();
                }
            }
        }
        return instance;
    }

    public final TagNode get(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A null or empty key returns null without touching the cache; this also keeps null from
        // reaching LruCache.get, which throws on a null key.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96618d6a5cc0803d27bf58ce24c79500", 6917529027641081856L) ? (TagNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96618d6a5cc0803d27bf58ce24c79500") : TextUtils.isEmpty(str) ? null : this.cache.get(str);
    }

    public final void put(String str, TagNode tagNode) {
        Object[] objArr = {str, tagNode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f0dc0c8dd46e861fd88de693f4ccd03", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f0dc0c8dd46e861fd88de693f4ccd03");
        } else if (TextUtils.isEmpty(str) || tagNode == null) {
        } else {
            this.cache.put(str, tagNode);
        }
    }
}
