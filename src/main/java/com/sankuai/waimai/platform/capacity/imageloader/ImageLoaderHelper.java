package com.sankuai.waimai.platform.capacity.imageloader;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * Another name of ImageLoaderFactory.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static ImageConfig.ImageLoadRequest newRequest() {
        return ImageLoaderFactory.newBuilder();
    }

    public static ImageConfig.ImageLoadRequest newBuilder() {
        return ImageLoaderFactory.newBuilder();
    }
}
