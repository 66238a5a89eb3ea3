package com.sankuai.waimai.platform.capacity.imageloader;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * Another name of ImageLoaderFactory.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static ImageConfig.Builder newRequest() {
        return ImageLoaderFactory.newBuilder();
    }

    public static ImageConfig.Builder newBuilder() {
        return ImageLoaderFactory.newBuilder();
    }
}
