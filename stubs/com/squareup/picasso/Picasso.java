// Stand-in for the app's image library, a fork of Picasso that no registry serves (the served
// Picasso lacks the fork's public request fields, drawable targets and listeners). It loads
// http(s) addresses through OkHttp, files, content and resources through Android, on a background
// thread, keeps decoded bitmaps in a memory cache and delivers them on the main thread.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

public class Picasso {

    /** Where a delivered image came from. */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static volatile Picasso singleton;

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    final Map<Object, Future<?>> pending = new WeakHashMap<>();
    OkHttpClient client;

    Picasso(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Picasso with(Context context) {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) {
                    singleton = new Picasso(context);
                }
            }
        }
        return singleton;
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public RequestCreator load(String path) {
        if (path == null) {
            return new RequestCreator(this, null, 0);
        }
        if (path.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return load(Uri.parse(path));
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }

    public RequestCreator load(File file) {
        return file == null ? new RequestCreator(this, null, 0) : load(Uri.fromFile(file));
    }

    public RequestCreator load(int resourceId) {
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        return new RequestCreator(this, null, resourceId);
    }

    /** Stops the request that delivers to this target, if one is running. */
    public void cancelRequest(Object target) {
        synchronized (pending) {
            Future<?> future = pending.remove(target);
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }
}
