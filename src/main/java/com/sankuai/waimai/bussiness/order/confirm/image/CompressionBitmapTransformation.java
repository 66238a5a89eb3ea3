package com.sankuai.waimai.bussiness.order.confirm.image;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/** Scales a picture down so that its longer side is at most the given size; a smaller one stays. */
public class CompressionBitmapTransformation implements BitmapTransformation {
    private final int maxSize;

    public CompressionBitmapTransformation(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        int longer = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize || maxSize <= 0) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
