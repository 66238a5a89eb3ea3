// Stand-in for the image manager's memory cache of encoded image bytes (its cache packages are not
// in the first commit): the most recently used files' bytes, by path, up to 4 MiB.
package com.dianping.imagemanager.image.cache.memory;

import android.util.LruCache;

public final class MemoryBytesCache {

    public static final class InstanceHolder {
        public static final MemoryBytesCache INSTANCE = new MemoryBytesCache(4 * 1024 * 1024);
    }

    private final LruCache<String, byte[]> cache;

    private MemoryBytesCache(int maxBytes) {
        cache = new LruCache<String, byte[]>(maxBytes) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    public byte[] get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, byte[] value) {
        if (key != null && value != null) {
            cache.put(key, value);
        }
    }
}
