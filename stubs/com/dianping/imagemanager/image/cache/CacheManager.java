// Stand-in for the image manager's cache manager (its cache packages are not in the first
// commit): init makes the disk folder the image caches use, under the app's cache directory.
package com.dianping.imagemanager.image.cache;

import android.content.Context;

import java.io.File;

public final class CacheManager {

    private static File cacheDir;

    public static synchronized void init(Context context) {
        if (cacheDir == null && context != null) {
            cacheDir = new File(context.getCacheDir(), "dpimage");
            cacheDir.mkdirs();
        }
    }
}
