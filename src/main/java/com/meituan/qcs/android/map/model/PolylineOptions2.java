/*
 * Mutable bag of settings for drawing one map polyline: point list, visibility, alpha, width,
 * z-order, clickability and a style. The style field holds one of the nested PolylineStyle
 * subclasses, each carrying only the fields its kind of rendering needs, and a new options object
 * starts with a GradientStyle. The deprecated flat fields below describe the same looks in an
 * older way. They are independent of style, and toString reports them rather than the style
 * object.
 */
package com.meituan.qcs.android.map.model;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.business.LineBitmapFactory;
import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.interfaces.IconProvider;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions2 {

    /**
     * Empty base for the nested style kinds; it carries no fields, so code reading style must
     * check its runtime type before reading anything from it.
     */
    public abstract static class PolylineStyle {}

    public static final class GradientStyle extends PolylineStyle {
        public int startColor;
        public int endColor;
        public int direction;
        public IconProvider texture;
        public int spacing;

        public GradientStyle() {
            startColor = 0xFF6EC310;
            endColor = 0xFFEC5330;
            direction = 0;
            texture = null;
            spacing = 64;
        }
    }

    public static final class SolidStyle extends PolylineStyle {
        public int color;

        public SolidStyle() {
            color = 0xFF6EC310;
        }
    }

    public static final class TextureStyle extends PolylineStyle {
        public IconProvider texture;
        public int size;

        public TextureStyle() {
            size = 16;
            // Every TextureStyle built creates a fresh circle bitmap and wraps it as an icon, so
            // making many of these allocates one bitmap apiece.
            texture = BitmapIcons.fromBitmap(LineBitmapFactory.createCircleBitmap(0xFFEC5330, 8));
        }
    }

    public static final class ColorsStyle extends PolylineStyle {
        public int[] colors;
        public int[] indexes;
        public int[] borderColors;
        public float borderWidth;
        public IconProvider arrowTexture;
        public int arrowSpacing;

        /**
         * All three arrays start with one element each; nothing here checks that arrays assigned
         * later match each other in length.
         */
        public ColorsStyle() {
            colors = new int[]{0xFF6EC310};
            indexes = new int[]{0};
            borderColors = new int[]{0xFFEC5330};
            borderWidth = 0;
            arrowTexture = null;
            arrowSpacing = 64;
        }
    }

    public List<LatLng> points;
    public boolean visible;
    public float alpha;
    public float width;
    public float zIndex;
    public boolean clickable;
    public PolylineStyle style;

    @SuppressWarnings("unused")
    public int lineJoin = 3;
    /**
     * 下面是要废弃的成员
     */
    @Deprecated
    private boolean useNewApi = false;
    @Deprecated
    public int lineType = -1;
    @Deprecated
    public int innerType = 1;
    @Deprecated
    public int color = 0xFF6EC310;
    @Deprecated
    public Bitmap texture = null;
    @Deprecated
    public String textureName = "";
    @Deprecated
    public int textureSpacing = 64;
    @Deprecated
    public boolean defaultArrow = false;
    @Deprecated
    public int[] colors = null;
    @Deprecated
    public int[] indexes = null;
    @Deprecated
    public float borderWidth = 0;
    @Deprecated
    public int[] borderColors = null;
    @Deprecated
    public Bitmap arrowTexture = null;
    @Deprecated
    public int arrowSpacing = 64;

    /**
     * Defaults are an empty mutable point list, visible, fully opaque, width 32, z-index 0, not
     * clickable and a gradient style; the caller must fill in points.
     */
    public PolylineOptions2() {
        this.points = new ArrayList<>();
        this.visible = true;
        this.alpha = 1.0f;
        this.width = 32;
        this.zIndex = 0;
        this.clickable = false;
        this.style = new GradientStyle();
    }

    /**
     * Arrays such as colors, indexes and borderColors go through StringBuilder.append(Object), so
     * they print as type and hash code, not their elements; the style object is not printed at
     * all.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PolylineOptions[");
        sb.append("Points:");
        sb.append(points);
        sb.append(",IsVisible:");
        sb.append(visible);
        sb.append(",Alpha:");
        sb.append(alpha);
        sb.append(",Width:");
        sb.append(width);
        sb.append(",ZIndex:");
        sb.append(zIndex);
        sb.append(",Clickable:");
        sb.append(clickable);
        sb.append(",LineType:");
        sb.append(lineType);
        sb.append(",Color:");
        sb.append(color);
        sb.append(",TextureName:");
        sb.append(textureName);
        sb.append(",IsDefaultArrow:");
        sb.append(defaultArrow);
        sb.append(",Texture:");
        sb.append(texture);
        sb.append(",TextureSpacing:");
        sb.append(textureSpacing);
        sb.append(",Colors:");
        sb.append(colors);
        sb.append(",Indexes:");
        sb.append(indexes);
        sb.append(",BorderWidth:");
        sb.append(borderWidth);
        sb.append(",BorderColors:");
        sb.append(borderColors);
        sb.append(",ArrowTexture:");
        sb.append(arrowTexture);
        sb.append(",ArrowSpacing:");
        sb.append(arrowSpacing);
        sb.append(",InnerType:");
        sb.append(innerType);
        sb.append("IsUseNewApi:");
        sb.append(useNewApi);
        sb.append("]");
        return sb.toString();
    }
}
