// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader), written from its
// callers: an image request (URL, size, quality, placeholder and error images, transformations)
// and the callbacks that hear its result. Callers set the same setting under several names
// (placeholderResId, placeholderRes, placeholder, ...); each group is read as one setting. A
// callback's several method names call on to each other, so an override of any of them is called
// once.
package com.sankuai.meituan.mtimageloader.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

public class ImageConfig {

    @SuppressWarnings("unchecked")
    public abstract static class BaseRequest<S extends BaseRequest<S>> {

        public Context context;
        public Activity activity;
        public String url;
        public String imageUrl;
        public String source;
        public int quality;
        public int imageQuality;
        public int qualityLevel;
        public boolean enableQuality;
        public int placeholderResId;
        public int placeholderRes;
        public int placeholder;
        public int placeholderDrawableId;
        public int loadingResId;
        public int loadingRes;
        public int defaultImageResId;
        public int defaultResId;
        public int defaultRes;
        public int resId;
        public int drawableRes;
        public int backgroundResId;
        public int errorResId;
        public int errorRes;
        public int error;
        public int errorImage;
        public int errorDrawableId;
        public int errorPlaceholder;
        public int emptyRes;
        public int emptyResId;
        public Object callback;
        public Object listener;
        public Object loadCallback;
        public Object loadListener;
        public Object imageListener;
        public Object loadStateListener;
        public int width;
        public int height;
        public int maxSize;
        public boolean circle;
        public boolean roundAsCircle;
        public int radius;
        public int cornerRadius;
        public boolean centerCrop;
        public boolean autoFit;
        public boolean fitTarget;
        public boolean fitView;
        public boolean fade;
        public boolean fadeIn = true;
        public boolean crossFade;
        public boolean enableAnimation;
        public boolean enabled = true;
        public boolean bannerMode;
        public boolean transformEnabled;
        public boolean asyncLoad;
        public boolean loadFlag;
        public boolean optionEnabled;
        public boolean skipCompress;
        public boolean useOriginal;
        public int displayMode;
        public int displayType;
        public int imageLevel;
        public int imageType;
        public int loadMode;
        public int loadOption;
        public int loadType;
        public int mode;
        public int placeholderType;
        public int scaleType;
        public int scaleMode;
        public int shapeType;
        public int transformType;
        public int type;
        public int diskCacheStrategy;
        public int optionLevel;
        public int cdnMode;
        public View target;
        public boolean animate = true;
        public BitmapTransformation[] transformations;
        public String[] transformationKeys;

        public S attachView(View view) {
            return target(view);
        }

        public S bindView(View view) {
            return target(view);
        }

        public S bindTarget(View view) {
            return target(view);
        }

        public S target(View view) {
            this.target = view;
            return (S) this;
        }

        public S resize(int size) {
            return resize(size, size);
        }

        public S resize(int width, int height) {
            this.width = width;
            this.height = height;
            return (S) this;
        }

        public S size(int size) {
            return resize(size, size);
        }

        public S size(int width, int height) {
            return resize(width, height);
        }

        public S squareSize(int size) {
            return resize(size, size);
        }

        public S imageSize(int size) {
            return resize(size, size);
        }

        public S targetSize(int width, int height) {
            return resize(width, height);
        }

        public S width(int width) {
            this.width = width;
            return (S) this;
        }

        public S targetWidth(int width) {
            return width(width);
        }

        public S resizeWidth(int width) {
            return width(width);
        }

        public S height(int height) {
            this.height = height;
            return (S) this;
        }

        public S targetHeight(int height) {
            return height(height);
        }

        public S setHeight(int height) {
            return height(height);
        }

        public S quality(int quality) {
            this.quality = quality;
            return (S) this;
        }

        public S cdnQuality(int quality) {
            return quality(quality);
        }

        public S setCdnMode(int cdnMode) {
            this.cdnMode = cdnMode;
            return (S) this;
        }

        public S placeholder(int resId) {
            this.placeholderResId = resId;
            return (S) this;
        }

        /** The picture shown when the image fails to load. */
        public S error(int resId) {
            this.errorResId = resId;
            return (S) this;
        }

        /** The context the request loads for. */
        public S with(Context context) {
            this.context = context;
            return (S) this;
        }

        /** Whether an animated image plays (true by default). */
        public S setAnimate(boolean animate) {
            this.animate = animate;
            return (S) this;
        }

        public S transform(BitmapTransformation[] transformations) {
            return transform(transformations, null);
        }

        public S transform(BitmapTransformation[] transformations, String[] keys) {
            this.transformations = transformations;
            this.transformationKeys = keys;
            return (S) this;
        }

        public S transforms(BitmapTransformation[] transformations) {
            return transform(transformations, null);
        }

        /** The callback told of the result when the request loads into a view. */
        public S setCallback(Object callback) {
            this.callback = callback;
            return (S) this;
        }

        /** The callback told of the result; given after into(view), it hears that load's result too. */
        public S listener(Object listener) {
            this.listener = listener;
            return (S) this;
        }

        /** Loads into the target: an ImageView gets the bitmap, another View its background, a callback is told. */
        public S into(Object target) {
            ImageLoader.load(this, target);
            return (S) this;
        }

        public S load(Object target) {
            return into(target);
        }

        public S display(Object target) {
            return into(target);
        }

        public S bind(Object target) {
            return into(target);
        }

        public S fetch(Object callback) {
            return into(callback);
        }

        public S loadBitmap(Object callback) {
            return into(callback);
        }

        /** Loads the bitmap for the callback; the number is the caller's own tag and is not used. */
        public S loadBitmap(Object callback, int tag) {
            return into(callback);
        }

        // ---- settings read under their several names

        public String resolvedUrl() {
            return first(url, imageUrl, source);
        }

        public int resolvedPlaceholder() {
            return first(placeholderResId, placeholderRes, placeholder, placeholderDrawableId, loadingResId, loadingRes,
                    defaultImageResId, defaultResId, defaultRes);
        }

        public int resolvedError() {
            return first(errorResId, errorRes, error, errorImage, errorDrawableId, errorPlaceholder, emptyRes, emptyResId,
                    resolvedPlaceholder());
        }

        public int resolvedResource() {
            return first(resId, drawableRes, backgroundResId);
        }

        private static String first(String... values) {
            for (String value : values) {
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return null;
        }

        private static int first(int... values) {
            for (int value : values) {
                if (value != 0) {
                    return value;
                }
            }
            return 0;
        }
    }

    /** Callers hold a request as a Builder or an ImageLoadRequest: every request is both. */
    public static class Builder<S extends Builder<S>> extends BaseRequest<S> {
        // Redeclared so that a caller holding a raw Builder gets a Builder back.
        @Override
        public S resize(int size) {
            return super.resize(size);
        }

        @Override
        public S resize(int width, int height) {
            return super.resize(width, height);
        }

        @Override
        public S size(int size) {
            return super.size(size);
        }

        @Override
        public S transform(BitmapTransformation[] transformations) {
            return super.transform(transformations);
        }

        @Override
        public S cdnQuality(int quality) {
            return super.cdnQuality(quality);
        }

        @Override
        public S quality(int quality) {
            return super.quality(quality);
        }

        @Override
        public S setCdnMode(int cdnMode) {
            return super.setCdnMode(cdnMode);
        }
    }

    public static class ImageLoadRequest extends Builder<ImageLoadRequest> {
    }

    public static class LoadRequest extends BaseRequest<LoadRequest> {
    }

    public interface ImageLoadCallback {
        default void onLoadStart() {
        }

        default void onSuccess(Bitmap bitmap) {
            onLoadSuccess(bitmap);
        }

        default void onLoadSuccess(Bitmap bitmap) {
            onLoaded(bitmap);
        }

        default void onLoaded(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
        }

        default void onBitmapLoaded(Bitmap bitmap) {
        }

        default void onFailure() {
            onLoadFailed();
        }

        default void onLoadFailed() {
            onFailed();
        }

        default void onFailed() {
        }
    }

    public interface LoadCallback {
        default void onSuccess(Bitmap bitmap) {
            onLoaded(bitmap);
        }

        default void onLoaded(Bitmap bitmap) {
            onSuccess();
        }

        default void onSuccess() {
        }

        default void onFailure(int code, Exception e) {
            onFailure();
        }

        default void onFailure() {
            onFailed();
        }

        default void onFailed() {
        }
    }

    public interface LoadListener {
        default void onSuccess() {
            onLoadSuccess();
        }

        default void onLoadSuccess() {
        }

        default void onFailure(int code, Exception e) {
            onError(code, e);
        }

        default void onError(int code, Exception e) {
            onFailure();
        }

        default void onFailure() {
            onLoadFailed();
        }

        default void onLoadFailed() {
        }
    }

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public interface ImageLoadListener {
        void onSuccess();

        void onFailure();
    }

    /** Told when an animated image shows (loaded) or hides (failed). */
    public interface LoadStateListener {
        void onGifShown();

        void onGifHidden();
    }
}
