package com.sankuai.waimai.store.util;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * The store's image requests: a URL at the width (and height) it is shown, at a quality level.
 * The request loads once given its target (into) or its callback (load).
 */
public final class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageLoader() {
    }

    public static ImageConfig.ImageLoadRequest load(String url) {
        ImageConfig.ImageLoadRequest request = new ImageConfig.ImageLoadRequest();
        request.url = url;
        return request;
    }

    public static ImageConfig.ImageLoadRequest load(String url, int width) {
        return load(url).width(width);
    }

    public static ImageConfig.ImageLoadRequest load(String url, int width, int quality) {
        return load(url, width).quality(quality);
    }

    public static ImageConfig.ImageLoadRequest load(String url, int width, int height, int quality) {
        return load(url).resize(width, height).quality(quality);
    }

    /**
     * The aspect ratio (width / height) of the picture an image view shows, 0 when it shows none:
     * the detail page opens with its picture at that ratio.
     */
    public static float captureImage(ImageView view) {
        if (view == null || view.getDrawable() == null || view.getDrawable().getIntrinsicHeight() <= 0) {
            return 0f;
        }
        return (float) view.getDrawable().getIntrinsicWidth() / view.getDrawable().getIntrinsicHeight();
    }

    public static void display(String url, ImageView view, int width, int quality) {
        load(url, width, quality).into(view);
    }

    public static ImageConfig.ImageLoadRequest loadWithWidth(String url, int width) {
        return load(url, width);
    }

    public static ImageConfig.ImageLoadRequest loadWithSize(String url, int size) {
        return load(url).resize(size);
    }

    public static ImageConfig.ImageLoadRequest loadWithQuality(String url, int width, int quality) {
        return load(url, width, quality);
    }

    public static ImageConfig.ImageLoadRequest loadWithQuality(String url, int quality) {
        return load(url).quality(quality);
    }

    /**
     * Shows a picture of the app's own resources.
     */
    public static void loadResource(int resId, ImageView view) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * Loads the picture into the view at the given height.
     */
    public static void load(String url, ImageView view, int height) {
        load(url).height(height).into(view);
    }

    /**
     * Loads the picture at the given width and hands its bitmap to the callback.
     */
    public static void load(String url, int width, ImageConfig.ImageLoadCallback callback) {
        load(url, width).loadBitmap(callback);
    }
}
