/*
 * Cache key for a border decoration, combining border spec, view size and corner radii; equality
 * compares the spec by its own equals and the radii by content.
 */
package com.sankuai.waimai.mach.common.cache.border;

import com.sankuai.waimai.mach.model.value.BorderSource;

import java.util.Arrays;

public final class BorderKey {
    public BorderSource borderSpec;
    public int width;
    public int height;
    public float[] radii;

    public BorderKey(BorderSource borderSpec, int width, int height, float[] radii) {
        this.width = width;
        this.height = height;
        this.borderSpec = borderSpec;
        // radii is kept by reference, so changing the array after the key is stored changes its
        // hash and equality.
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
        // borderSpec.equals is called on this key's spec, so it must be non-null; a null radii
        // only matches another null radii.
        if (obj instanceof BorderKey) {
            return width == ((BorderKey) obj).width
                    && height == ((BorderKey) obj).height
                    && borderSpec.equals(((BorderKey) obj).borderSpec)
                    && Arrays.equals(radii, ((BorderKey) obj).radii);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // borderSpec is left out so the hash only uses fields whose hashing matches equals here.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + Arrays.hashCode(radii);
        return result;
    }
}
