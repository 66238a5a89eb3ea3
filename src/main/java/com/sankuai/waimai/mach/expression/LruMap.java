/*
 * Fixed-capacity map that drops its oldest key when a new key arrives while it is full. Age
 * follows the insertion order of the LinkedHashMap: put removes an existing key before adding it
 * again, so a refreshed key moves to the newest end. Reads go straight to the package-visible map
 * and do not change order, so callers that want a read to count as a use put the value again, as
 * ExpressionEvaluator does. Nothing here is synchronized.
 */
package com.sankuai.waimai.mach.expression;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class LruMap<K, V> {
    public static ChangeQuickRedirect redirect;
    /**
     * Eviction starts once size equals this value; a capacity of 0 makes the first put call next()
     * on an empty iterator, which throws NoSuchElementException.
     */
    private int capacity;
    /**
     * Package-visible so that ExpressionEvaluator can read entries without changing their order.
     */
    LinkedHashMap<K, V> map;

    public LruMap(int maxSize) {
        Object[] objArr = {Integer.valueOf(maxSize)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb058659e1b4a5c4cc3b419b5f0d63f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb058659e1b4a5c4cc3b419b5f0d63f4");
            return;
        }
        this.capacity = maxSize;
        this.map = new LinkedHashMap<>();
    }

    public final void put(K k, V v) {
        Object[] objArr = {k, v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d64195add754f68082bd34a4d6f10131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d64195add754f68082bd34a4d6f10131");
            return;
        }
        // Removing an existing key first makes the put below add it at the newest end; the size
        // does not grow, so nothing is evicted.
        if (this.map.containsKey(k)) {
            this.map.remove(k);
        } else if (this.map.size() == this.capacity) {
            // Evict the oldest entry
            Iterator<K> it = this.map.keySet().iterator();
            // The first key in iteration order is the oldest one. Example: with 50 of 50 entries,
            // adding a new key drops that oldest key, and the size stays at 50.
            it.next();
            it.remove();
        }
        this.map.put(k, v);
    }
}
