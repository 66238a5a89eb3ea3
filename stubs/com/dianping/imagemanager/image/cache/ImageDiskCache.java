// Stand-in for the image manager's disk cache of image files (its cache packages are not in the
// first commit): one folder a cache type under the app's cache directory, written and read through
// the first commit's file cache (com.meituan.android.diskcache.DiskCache), a file a key.
package com.dianping.imagemanager.image.cache;

import com.dianping.imagemanager.base.ImageManager;
import com.dianping.imagemanager.utils.FileUtils2;
import com.meituan.android.diskcache.DiskCache;

import java.io.File;
import java.util.EnumMap;

public final class ImageDiskCache {

    private static final EnumMap<CacheType, DiskCache> caches = new EnumMap<>(CacheType.class);

    private static synchronized File directory(CacheType type) {
        File dir = new File(ImageManager.getInstance().context.getCacheDir(), "dpimage/" + type.name().toLowerCase());
        if (!caches.containsKey(type)) {
            caches.put(type, new DiskCache(dir.getPath(), 64L * 1024 * 1024));
        }
        return dir;
    }

    /** The cached file of a key, or null when there is none. */
    public static File getFile(CacheType type, String key) {
        File file = new File(directory(type), key);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /** Copies a downloaded file into the cache and gives the cached path (the given one if that fails). */
    public static String saveFile(String path, CacheType type, String key) {
        byte[] data = FileUtils2.readAllBytes(new File(path));
        return data != null && saveBytes(data, type, key) ? new File(directory(type), key).getPath() : path;
    }

    public static boolean saveBytes(byte[] data, CacheType type, String key) {
        directory(type);
        DiskCache.Editor editor = caches.get(type).edit(key);
        if (editor == null) {
            return false;
        }
        try {
            editor.write(data, 0, data.length);
            editor.flush();
            editor.close();
            return true;
        } catch (Exception e) {
            try {
                editor.abort();
            } catch (Exception ignored) {
            }
            return false;
        }
    }
}
