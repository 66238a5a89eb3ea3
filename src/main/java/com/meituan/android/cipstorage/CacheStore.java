package com.meituan.android.cipstorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open maps by key. Past MAX_OPEN maps the one used longest ago is released to the listener.
 */
final class CacheStore {

    static final int MAX_OPEN = 32;

    /** Hears of an entry that the store lets go. */
    interface StoreListener {
        void releaseEntry(CacheKey cacheKey, CacheEntry cacheEntry);
    }

    private final StoreListener listener;
    private final LinkedHashMap<CacheKey, CacheEntry> entries = new LinkedHashMap<>(16, 0.75f, true);

    CacheStore(StoreListener listener) {
        this.listener = listener;
    }

    CacheEntry get(CacheKey key) {
        return entries.get(key);
    }

    void put(CacheKey key, CacheEntry entry) {
        entries.put(key, entry);
        Iterator<Map.Entry<CacheKey, CacheEntry>> it = entries.entrySet().iterator();
        while (entries.size() > MAX_OPEN && it.hasNext()) {
            Map.Entry<CacheKey, CacheEntry> eldest = it.next();
            it.remove();
            listener.releaseEntry(eldest.getKey(), eldest.getValue());
        }
    }

    void remove(CacheKey key) {
        entries.remove(key);
    }

    List<CacheKey> keys() {
        return new ArrayList<>(entries.keySet());
    }
}
