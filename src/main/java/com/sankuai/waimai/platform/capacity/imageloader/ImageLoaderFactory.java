package com.sankuai.waimai.platform.capacity.imageloader;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Makes image requests for the platform's pages; each is the image loader's request and builder
 * at once.
 */
public final class ImageLoaderFactory {

    private static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    private ImageLoaderFactory() {
    }

    public static ImageLoaderFactory getInstance() {
        return INSTANCE;
    }

    public static ImageConfig.ImageLoadRequest newRequest() {
        return ImageLoader.newRequest();
    }

    public static ImageConfig.ImageLoadRequest create() {
        return newRequest();
    }

    public static ImageConfig.ImageLoadRequest createRequest() {
        return newRequest();
    }

    public static ImageConfig.ImageLoadRequest request() {
        return newRequest();
    }

    public static ImageConfig.ImageLoadRequest newBuilder() {
        return ImageLoader.newBuilder();
    }

    public static ImageConfig.ImageLoadRequest builder() {
        return newBuilder();
    }

    public static ImageConfig.ImageLoadRequest createBuilder() {
        return newBuilder();
    }

    /** A request with these transformations, cached under these keys. */
    public ImageConfig.ImageLoadRequest createRequest(BitmapTransformation[] transformations, String[] keys) {
        return newRequest().transform(transformations, keys);
    }
}
