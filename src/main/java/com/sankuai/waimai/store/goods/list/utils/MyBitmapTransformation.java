package com.sankuai.waimai.store.goods.list.utils;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * The category icons' transformation: the picture scaled to the icon's size.
 */
public class MyBitmapTransformation implements BitmapTransformation {

    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
