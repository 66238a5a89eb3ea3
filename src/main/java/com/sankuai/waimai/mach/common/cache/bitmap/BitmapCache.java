/*
 * Fills a LoadingCache with blank bitmaps built from each BitmapKey's size and config.
 */
package com.sankuai.waimai.mach.common.cache.bitmap;

import android.graphics.Bitmap;

import com.sankuai.waimai.mach.common.cache.LoadingCache;

public final class BitmapCache extends LoadingCache<BitmapKey, Bitmap> {
    @Override
    public final Bitmap create(BitmapKey uiAreaSize) {
        return Bitmap.createBitmap(uiAreaSize.width, uiAreaSize.height, uiAreaSize.config);
    }

    @Override
    public final int sizeOf(BitmapKey bitmapKey, Bitmap bitmap) {
        // Integer kilobytes: 100x100 ARGB_8888 gives 400 * 100 / 1024 = 39, and a bitmap under
        // 1024 bytes weighs 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public final boolean useLruCache() {
        return true;
    }
}
