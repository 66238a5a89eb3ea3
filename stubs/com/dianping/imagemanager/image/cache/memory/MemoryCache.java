// Stand-in for the image manager's bitmap memory cache (its cache packages are not in the first
// commit): init sizes it to an eighth of the app's memory class.
package com.dianping.imagemanager.image.cache.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class MemoryCache {

    private static final MemoryCache INSTANCE = new MemoryCache();

    private LruCache<String, Bitmap> cache;

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (cache != null || context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClassMb = am != null ? am.getMemoryClass() : 64;
        cache = new LruCache<String, Bitmap>(memoryClassMb * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
