/*
 * Value key naming a bitmap by width, height and config, so equal requests map to one cache entry.
 */
package com.sankuai.waimai.mach.common.cache.bitmap;

import android.graphics.Bitmap;

public final class BitmapKey {
    int width;
    int height;
    Bitmap.Config config;

    public BitmapKey(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof BitmapKey) {
            // config is compared by reference, which is exact for Bitmap.Config enum constants.
            return width == ((BitmapKey) obj).width
                    && height == ((BitmapKey) obj).height
                    && config == ((BitmapKey) obj).config;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = width;
        result = 31 * result + height;
        // A null config hashes as 0, matching equals, where two null configs compare equal.
        result = 31 * result + (config == null ? 0 : config.hashCode());
        return result;
    }
}
