/*
 * Cache key for a shadow decoration built from a decoration style, view size and corner radii.
 */
package com.sankuai.waimai.mach.common.cache.shadow;

import com.sankuai.waimai.mach.widget.decorations.DecorationStyle;

import java.util.Arrays;

public final class ShadowKey {
    public DecorationStyle shadowSpec;
    public int width;
    public int height;
    public float[] radii;

    public ShadowKey(DecorationStyle style, int width, int height, float[] radii) {
        shadowSpec = style;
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
        if (obj instanceof ShadowKey) {
            // shadowSpec.equals is called on this key's spec, so it must be non-null; radii match
            // by content.
            return shadowSpec.equals(((ShadowKey) obj).shadowSpec)
                    && width == ((ShadowKey) obj).width
                    && height == ((ShadowKey) obj).height
                    && Arrays.equals(radii, ((ShadowKey) obj).radii);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The style is left out of the hash, so keys differing only in style collide but still
        // compare unequal; equal keys always hash alike.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + Arrays.hashCode(radii);
        return result;
    }
}
