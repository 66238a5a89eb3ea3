package com.sankuai.waimai.store.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Shapes drawn in code: gradients, rounded boxes, outlined boxes.
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * A gradient over the given colours with the corner radius of radiusRes.
     */
    public static GradientDrawable createGradient(Context context, int[] colors, int radiusRes, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(context.getResources().getDimension(radiusRes));
        return drawable;
    }

    /**
     * A left-to-right gradient over the colour resources colorRes with the corner radius of radiusRes.
     */
    public static GradientDrawable createGradient(Context context, int[] colorRes, int radiusRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ColorUtils2.getColor(context, colorRes[i]);
        }
        return createGradient(context, colors, radiusRes, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    /**
     * A box of the colour resource (the first of colorRes) with the corner radius of radiusRes.
     */
    public static GradientDrawable createRoundRectDrawable(Context context, int[] colorRes, int radiusRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils2.getColor(context, colorRes[0]));
        drawable.setCornerRadius(context.getResources().getDimension(radiusRes));
        return drawable;
    }

    public static final class Builder {
        private final GradientDrawable drawable = new GradientDrawable();
        private int width = -1;
        private int height = -1;
        private int strokeWidth;
        private int strokeColor;

        public Builder color(int color) {
            drawable.setColor(color);
            return this;
        }

        public Builder setColor(int color) {
            return color(color);
        }

        public Builder cornerRadius(float radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public Builder setCornerRadius(float radius) {
            return cornerRadius(radius);
        }

        /**
         * Radii of the top left, top right, bottom right and bottom left corners.
         */
        public Builder cornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
            return this;
        }

        public Builder strokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder strokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            return setWidth(width);
        }

        public Builder height(int height) {
            return setHeight(height);
        }

        public Builder solidColor(int color) {
            return color(color);
        }

        public GradientDrawable build() {
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            drawable.setSize(width, height);
            return drawable;
        }
    }
}
