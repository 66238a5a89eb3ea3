package com.sankuai.waimai.platform.capacity.imageloader.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Scales the image, keeping its proportions, so that its width is the given width in dp.
 */
public class GeometricScaleTransform implements BitmapTransformation {

    private final int widthPx;

    public GeometricScaleTransform(Context context, int widthDp) {
        this.widthPx = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (widthPx <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) widthPx / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, widthPx, height, true);
    }
}
