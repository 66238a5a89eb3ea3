// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader), written from its
// callers: loads a request's image (http(s) through OkHttp 3, a file path, or a drawable
// resource), decodes and transforms it off the main thread, keeps it in a memory cache, and on the
// main thread sets it on the target (an ImageView's bitmap, another View's background) or tells
// the target callback; the placeholder shows meanwhile and the error image on failure.
package com.sankuai.meituan.mtimageloader.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static OkHttpClient client;

    private ImageLoader() {
    }

    public static ImageConfig.ImageLoadRequest newRequest() {
        return new ImageConfig.ImageLoadRequest();
    }

    public static ImageConfig.ImageLoadRequest newBuilder() {
        return new ImageConfig.ImageLoadRequest();
    }

    public static ImageConfig.ImageLoadRequest builder() {
        return new ImageConfig.ImageLoadRequest();
    }

    public static ImageConfig.ImageLoadRequest createDefault() {
        return new ImageConfig.ImageLoadRequest();
    }

    public static ImageConfig.ImageLoadRequest request() {
        return new ImageConfig.ImageLoadRequest();
    }

    public static void clearCache() {
        CACHE.evictAll();
    }

    /** Loads the request's image for the target (a View or a callback). */
    public static void load(final ImageConfig.BaseRequest<?> request, final Object target) {
        final View view = target instanceof View ? (View) target : request.target;
        final Object callback = target instanceof View ? firstCallback(request) : target;
        Context context = request.context != null ? request.context
                : request.activity != null ? request.activity
                : view != null ? view.getContext() : AppContextHolder.context;
        final Context appContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        final String url = request.resolvedUrl();
        final int resource = request.resolvedResource();
        final String key = url + "|" + request.width + "x" + request.height + "|" + keyOf(request);
        Bitmap cached = url == null ? null : CACHE.get(key);
        if (cached != null) {
            deliver(request, view, callback, cached);
            return;
        }
        if (view instanceof ImageView && request.resolvedPlaceholder() != 0) {
            ((ImageView) view).setImageResource(request.resolvedPlaceholder());
        }
        if (url == null && resource == 0) {
            fail(request, view, callback, new IOException("no image url"));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = url != null ? decode(url) : BitmapFactory.decodeResource(appContext.getResources(), resource);
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + (url != null ? url : "resource " + resource));
                    }
                    if (request.transformations != null) {
                        for (BitmapTransformation transformation : request.transformations) {
                            if (transformation != null) {
                                bitmap = transformation.transform(bitmap, request.width, request.height);
                            }
                        }
                    }
                    if (url != null) {
                        CACHE.put(key, bitmap);
                    }
                    final Bitmap result = bitmap;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(request, view, callback, result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            fail(request, view, callback, e);
                        }
                    });
                }
            }
        });
    }

    private static String keyOf(ImageConfig.BaseRequest<?> request) {
        if (request.transformationKeys != null) {
            return Arrays.toString(request.transformationKeys);
        }
        if (request.transformations == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (BitmapTransformation transformation : request.transformations) {
            key.append(transformation == null ? "" : transformation.getClass().getName()).append(',');
        }
        return key.toString();
    }

    private static Object firstCallback(ImageConfig.BaseRequest<?> request) {
        for (Object callback : new Object[]{request.callback, request.listener, request.loadCallback,
                request.loadListener, request.imageListener, request.loadStateListener}) {
            if (callback != null) {
                return callback;
            }
        }
        return null;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static Bitmap decode(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = client().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        if (!new File(path).isFile()) {
            throw new IOException("no image at " + url);
        }
        return BitmapFactory.decodeFile(path);
    }

    private static void deliver(ImageConfig.BaseRequest<?> request, View view, Object callback, Bitmap bitmap) {
        if (callback == null && view != null) {
            callback = firstCallback(request);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (view != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
        if (callback instanceof ImageConfig.ImageLoadCallback) {
            ((ImageConfig.ImageLoadCallback) callback).onSuccess(bitmap);
        } else if (callback instanceof ImageConfig.LoadCallback) {
            ((ImageConfig.LoadCallback) callback).onSuccess(bitmap);
        } else if (callback instanceof ImageConfig.LoadListener) {
            ((ImageConfig.LoadListener) callback).onSuccess();
        } else if (callback instanceof ImageConfig.BitmapCallback) {
            ((ImageConfig.BitmapCallback) callback).onSuccess(bitmap);
        } else if (callback instanceof ImageConfig.ImageLoadListener) {
            ((ImageConfig.ImageLoadListener) callback).onSuccess();
        } else if (callback instanceof ImageConfig.LoadStateListener) {
            ((ImageConfig.LoadStateListener) callback).onGifShown();
        }
    }

    private static void fail(ImageConfig.BaseRequest<?> request, View view, Object callback, Exception e) {
        if (callback == null && view != null) {
            callback = firstCallback(request);
        }
        if (view instanceof ImageView && request.resolvedError() != 0) {
            ((ImageView) view).setImageResource(request.resolvedError());
        }
        if (callback instanceof ImageConfig.ImageLoadCallback) {
            ((ImageConfig.ImageLoadCallback) callback).onFailure();
        } else if (callback instanceof ImageConfig.LoadCallback) {
            ((ImageConfig.LoadCallback) callback).onFailure(-1, e);
        } else if (callback instanceof ImageConfig.LoadListener) {
            ((ImageConfig.LoadListener) callback).onFailure(-1, e);
        } else if (callback instanceof ImageConfig.BitmapCallback) {
            ((ImageConfig.BitmapCallback) callback).onFailure();
        } else if (callback instanceof ImageConfig.ImageLoadListener) {
            ((ImageConfig.ImageLoadListener) callback).onFailure();
        } else if (callback instanceof ImageConfig.LoadStateListener) {
            ((ImageConfig.LoadStateListener) callback).onGifHidden();
        }
    }
}
