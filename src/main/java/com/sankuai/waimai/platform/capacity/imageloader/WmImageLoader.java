package com.sankuai.waimai.platform.capacity.imageloader;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * Another name of ImageLoaderFactory.
 */
public final class WmImageLoader {

    private WmImageLoader() {
    }

    public static ImageConfig.ImageLoadRequest newBuilder() {
        return ImageLoaderFactory.newBuilder();
    }
}
