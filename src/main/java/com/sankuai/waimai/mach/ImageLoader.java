/*
 * Contract an app supplies to load one ImageSource into an ImageView, report the outcome through
 * LoadCallback, and give the view-tag key under which MachImageLoaderUtil records the requested
 * url.
 */
package com.sankuai.waimai.mach;

import android.support.annotation.Nullable;
import android.widget.ImageView;

/**
 * 业务接入图片加载
 *
 */

public interface ImageLoader {


    interface LoadCallback{
        void onSuccess();
        void onFailure(int errorCode, @Nullable Exception e);
    }

    /*
     * load image
     */
    void load(ImageBinder.ImageInfo.ImageSource imageSource, final ImageView imageView, boolean isFade,
                 boolean skipMemoryCache, LoadCallback callback);

    /**
     * tagKey的值需要全局唯一，否则可能和业务的ImageView tag冲突
     * @return id
     */
    int getTagKey();
}
