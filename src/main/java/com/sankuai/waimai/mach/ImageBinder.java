/*
 * Describes an image as up to three ImageSource entries, plus a binder that puts an ImageInfo into
 * an ImageView. MachImageLoaderUtil reads the sources in thumbnail, primary, fallback order and
 * checks each with isValid before handing it to an ImageLoader.
 */
package com.sankuai.waimai.mach;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片绑定器
 */
public interface ImageBinder {

    /**
     * 图片结构
     */
    final class ImageInfo {
        /**
         * 图片主数据源，默认必然会加载
         */
        public ImageSource primary;
        /**
         * 图片缩略图，默认先加载
         */
        public ImageSource thumbnail;
        /**
         * 图片降级地址，主图加载失败后展示
         */
        public ImageSource fallback;

        public static final class ImageSource {

            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * 图片URL
             */
            public String url;

            /**
             * 预留
             */
            public int type;

            /**
             * Returns false for a null source or for a null or empty url, so a source whose url is
             * "" is rejected before any load starts; type is not checked.
             */
            public static boolean isValid(ImageSource imageSource) {
                Object[] args = {imageSource};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, null, redirect, true, "dd9bd69e095b75f7f01da1181895c2f3", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "dd9bd69e095b75f7f01da1181895c2f3")).booleanValue();
                }
                return imageSource != null && !TextUtils.isEmpty(imageSource.url);
            }
        }
    }

    void bindImage(ImageInfo imageInfo, ImageView target);
}
