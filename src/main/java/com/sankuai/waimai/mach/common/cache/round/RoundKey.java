/*
 * Cache key for a rounded-corner mask, equal when size and radii contents match.
 */
package com.sankuai.waimai.mach.common.cache.round;

import java.util.Arrays;

public final class RoundKey {
    public int width;
    public int height;
    public float[] radii;

    public RoundKey(int width, int height, float[] radii) {
        this.width = width;
        this.height = height;
        this.radii = radii;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof RoundKey) {
            return width == ((RoundKey) obj).width
                    && height == ((RoundKey) obj).height
                    && Arrays.equals(radii, ((RoundKey) obj).radii);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Width 10, height 20 and null radii (hashing to 0) give 31 * (31 * 10 + 20) = 10230.
        return 31 * (31 * width + height) + Arrays.hashCode(radii);
    }
}
