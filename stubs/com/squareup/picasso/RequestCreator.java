// Stand-in for the Picasso fork's RequestCreator: one image request, set up by its calls and
// public fields and started by into(...).
package com.squareup.picasso;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.Response;

public class RequestCreator {

    private final Picasso picasso;
    private final Uri uri;
    private final int resourceId;
    public int placeholderResId;
    public int errorResId;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    public boolean skipMemoryCache;
    private int targetWidth;
    private int targetHeight;
    private RequestListener listener;

    RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public RequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public RequestCreator placeholder(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    public RequestCreator error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public RequestCreator error(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /** Images are shown as decoded; there is no fade to leave out. */
    public RequestCreator noFade() {
        return this;
    }

    public RequestCreator fit() {
        return this;
    }

    public RequestCreator centerCrop() {
        return this;
    }

    public RequestCreator skipMemoryCache() {
        this.skipMemoryCache = true;
        return this;
    }

    public RequestCreator listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    private String key() {
        return (uri != null ? uri.toString() : "res:" + resourceId) + "|" + targetWidth + "x" + targetHeight;
    }

    private Drawable placeholder() {
        return placeholderDrawable != null ? placeholderDrawable
                : placeholderResId != 0 ? picasso.context.getResources().getDrawable(placeholderResId) : null;
    }

    private Drawable errorDrawable() {
        return errorDrawable != null ? errorDrawable
                : errorResId != 0 ? picasso.context.getResources().getDrawable(errorResId) : null;
    }

    Bitmap decode() throws IOException {
        if (uri == null) {
            return BitmapFactory.decodeResource(picasso.context.getResources(), resourceId);
        }
        String scheme = uri.getScheme();
        InputStream in;
        Response response = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            response = picasso.client().newCall(new Request.Builder().url(uri.toString()).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            in = response.body().byteStream();
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme) || scheme == null) {
            in = scheme == null ? new java.io.FileInputStream(uri.getPath())
                    : picasso.context.getContentResolver().openInputStream(uri);
        } else {
            throw new IOException("Unsupported uri " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Could not decode " + uri);
            }
            if (targetWidth > 0 && targetHeight > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            }
            return bitmap;
        } finally {
            in.close();
            if (response != null) {
                response.close();
            }
        }
    }

    /** Loads the image and hands it to {@code delivery} on the main thread, or the failure. */
    private void run(final Object target, final Delivery delivery) {
        if (uri == null && resourceId == 0) {
            delivery.failed(null);
            return;
        }
        final String key = key();
        Bitmap cached = skipMemoryCache ? null : picasso.memoryCache.get(key);
        if (cached != null) {
            delivery.loaded(cached, Picasso.LoadedFrom.MEMORY);
            return;
        }
        delivery.started(placeholder());
        Future<?> future = picasso.executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode();
                    if (!skipMemoryCache) {
                        picasso.memoryCache.put(key, bitmap);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                final Picasso.LoadedFrom from = uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")
                        ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;
                picasso.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (picasso.pending) {
                            picasso.pending.remove(target);
                        }
                        if (result != null) {
                            if (listener == null || !listener.onResourceReady(result, uri, false, true)) {
                                delivery.loaded(result, from);
                            }
                        } else if (listener == null || !listener.onException(failure, uri, true)) {
                            delivery.failed(failure);
                        }
                    }
                });
            }
        });
        synchronized (picasso.pending) {
            picasso.pending.put(target, future);
        }
    }

    private interface Delivery {
        void started(Drawable placeholder);

        void loaded(Bitmap bitmap, Picasso.LoadedFrom from);

        void failed(Exception e);
    }

    public void into(ImageView target) {
        into(target, null);
    }

    public void into(final ImageView target, final Callback callback) {
        picasso.cancelRequest(target);
        run(target, new Delivery() {
            @Override
            public void started(Drawable placeholder) {
                target.setImageDrawable(placeholder);
            }

            @Override
            public void loaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                target.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void failed(Exception e) {
                Drawable error = errorDrawable();
                if (error != null) {
                    target.setImageDrawable(error);
                }
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public void into(final Target target) {
        run(target, new Delivery() {
            @Override
            public void started(Drawable placeholder) {
                target.onPrepareLoad(placeholder);
            }

            @Override
            public void loaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                target.onBitmapLoaded(bitmap, from);
            }

            @Override
            public void failed(Exception e) {
                target.onBitmapFailed(errorDrawable());
            }
        });
    }

    /** Loads at the given size into the target. */
    public void into(Target target, int width, int height) {
        resize(width, height).into(target);
    }

    public void into(final PicassoDrawableTarget target) {
        run(target, new Delivery() {
            @Override
            public void started(Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void loaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                target.onResourceReady(new PicassoBitmapDrawable(bitmap), from);
            }

            @Override
            public void failed(Exception e) {
                target.onLoadFailed(e, errorDrawable());
            }
        });
    }

    /** Loads the image on the calling thread (not the main one) and returns it. */
    public Bitmap get() throws IOException {
        return decode();
    }
}
