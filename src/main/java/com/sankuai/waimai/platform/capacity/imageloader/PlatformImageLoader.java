package com.sankuai.waimai.platform.capacity.imageloader;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * Another name of ImageLoaderFactory.
 */
public final class PlatformImageLoader {

    private PlatformImageLoader() {
    }

    public static ImageConfig.ImageLoadRequest newRequest() {
        return ImageLoaderFactory.newRequest();
    }
}
