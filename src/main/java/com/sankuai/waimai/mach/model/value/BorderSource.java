package com.sankuai.waimai.mach.model.value;

/**
 * A node's border as its style gives it: width (pixels), colour and style ("solid", "dashed",
 * "dotted"). Two borders with the same values are equal, so they share one cached decoration.
 */
public final class BorderSource {
    public float width;
    public int color;
    public String style;

    public BorderSource(float width, int color, String style) {
        this.width = width;
        this.color = color;
        this.style = style == null ? "solid" : style;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderSource)) {
            return false;
        }
        BorderSource other = (BorderSource) obj;
        return Float.compare(width, other.width) == 0 && color == other.color && style.equals(other.style);
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(width) * 31 + color) * 31 + style.hashCode();
    }
}
