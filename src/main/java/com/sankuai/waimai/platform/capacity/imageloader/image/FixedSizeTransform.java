package com.sankuai.waimai.platform.capacity.imageloader.image;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Scales the image to a fixed width and height.
 */
public class FixedSizeTransform implements BitmapTransformation {

    private final int width;
    private final int height;

    public FixedSizeTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
