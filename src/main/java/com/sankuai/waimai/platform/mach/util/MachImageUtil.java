package com.sankuai.waimai.platform.mach.util;

import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.mach.ImageBinder;
import com.sankuai.waimai.mach.ImageLoader;
import com.sankuai.waimai.mach.MachImageLoaderUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * Loads a template's images with the platform's image loader: the thumbnail, then the picture,
 * then its fallback when that fails (MachImageLoaderUtil's order).
 */
public final class MachImageUtil {

    private static final ImageLoader LOADER = new ImageLoader() {
        @Override
        public void load(ImageBinder.ImageInfo.ImageSource imageSource, ImageView imageView, boolean isFade,
                boolean skipMemoryCache, final LoadCallback callback) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = imageView.getContext();
            request.url = imageSource.url;
            request.fade = isFade;
            request.loadListener = new ImageConfig.LoadListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(int code, Exception e) {
                    if (callback != null) {
                        callback.onFailure(code, e);
                    }
                }
            };
            request.into(imageView);
        }

        @Override
        public int getTagKey() {
            return R.id.mach_image_url_tag;
        }
    };

    private MachImageUtil() {
    }

    public static void loadImage(ImageBinder.ImageInfo imageInfo, ImageView imageView) {
        MachImageLoaderUtil.loadImage(LOADER, imageInfo, imageView);
    }
}
