/*
 * Holds the settings LiveTileImageLoader uses to fetch one image and reshape it for a target view.
 * Callers set a Builder's package-private fields directly and call build(), which checks the two
 * required values before the constructor copies every field across. The loader then reads the
 * finished object's public fields.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IconConfig {

    public String imageUrl;

    // 图片show出来的宽高
    public int imageWidth;
    public int imageHeight;

    /**
     * Set as the view's background when loading fails; only values above zero are used, and the
     * builder's default of -1 means no placeholder.
     */
    public int placeholderResId;

    // 将图片按某种比例裁切后显示
    public boolean cropToRatio;
    public float cropWidthRatio;
    public float cropHeightRatio;


    // 是否需要缩放满足显示要求的宽高
    public boolean fitToBounds;

    // 将图片按比例缩放后的宽高
    public int boundWidth;
    public int boundHeight;


    /**
     * Receives the bitmap: as its image if it is an ImageView, otherwise as its background.
     */
    public View targetView;

    public String tag;

    /**
     * Copies without checks; the required-field checks are made only in Builder.build().
     */
    public IconConfig(Builder builder) {
        this.imageUrl = builder.imageUrl;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.cropToRatio = builder.cropToRatio;
        this.placeholderResId = builder.placeholderResId;
        this.targetView = builder.targetView;
        this.cropWidthRatio = builder.cropWidthRatio;
        this.cropHeightRatio = builder.cropHeightRatio;
        this.tag = builder.tag;
        this.fitToBounds = builder.fitToBounds;
        this.boundWidth = builder.boundWidth;
        this.boundHeight = builder.boundHeight;
    }

    public static final class Builder {

        public static ChangeQuickRedirect patchRedirect;
        String imageUrl;

        int imageWidth;
        int imageHeight;

        boolean cropToRatio;

        int placeholderResId;

        View targetView;

        float cropWidthRatio;
        float cropHeightRatio;

        String tag;

        boolean fitToBounds;

        int boundWidth;
        int boundHeight;

        public Builder() {
            if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, "3b095d84c6256ebfc957383fb74f43c9", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, "3b095d84c6256ebfc957383fb74f43c9");
                return;
            }
            // The -1 defaults mark size and placeholder as unset: the loader resizes to an exact
            // size only when both sizes are positive, and uses a placeholder only when it is above
            // zero. Unset booleans are false and unset ratios are 0.
            imageWidth = -1;
            imageHeight = -1;
            placeholderResId = -1;
        }

        public final IconConfig build() {
            if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, "a9fee99a8ae49a292a52581d15fbe893", 4611686018427387904L)) {
                return (IconConfig) PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, "a9fee99a8ae49a292a52581d15fbe893");
            }
            // Both checks throw IllegalStateException, so a missing view or an empty or null URL
            // fails at build time rather than inside the load callback.
            if (targetView == null) {
                throw new IllegalStateException("you must set target view!");
            }
            if (TextUtils.isEmpty(imageUrl)) {
                throw new IllegalStateException("you must set image url!");
            }
            return new IconConfig(this);
        }

    }
}
