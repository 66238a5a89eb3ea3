// Stand-in for the image manager's bitmap memory cache by kind (its cache packages are not in the
// first commit): the most recently used bitmaps by kind and key, up to an eighth of the heap.
package com.dianping.imagemanager.image.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.dianping.imagemanager.image.cache.CacheType;

public final class MemoryCacheManager {

    private static final MemoryCacheManager INSTANCE = new MemoryCacheManager();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static MemoryCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The image manager's flags (their meaning is not in the first commit) change nothing here.
     */
    public Bitmap getBitmap(String key, CacheType type, boolean flag, boolean flag2) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(type + "/" + key);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    public void putBitmap(String key, CacheType type, Bitmap bitmap, boolean flag) {
        if (key != null && bitmap != null) {
            cache.put(type + "/" + key, bitmap);
        }
    }
}
