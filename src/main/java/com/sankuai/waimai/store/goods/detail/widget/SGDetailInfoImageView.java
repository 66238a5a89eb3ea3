/*
 * Shows one image of the goods detail text, sized and aligned from parameters carried in its own
 * URL. setUrl reads the width, height and alignment, applies the gravity when the parent uses
 * LinearLayout params, and starts the image load into this view. onMeasure then keeps the measured
 * width and derives the height from the stored width-to-height ratio, so the view reserves the
 * right space before the bitmap arrives.
 */
package com.sankuai.waimai.store.goods.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.util.ChargeInfoParser;
import com.sankuai.waimai.store.util.ImageLoader;

public class SGDetailInfoImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both start at -1, meaning no known size; onMeasure scales only when both are positive.
     */
    public int imageHeight;
    public int imageWidth;

    public SGDetailInfoImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9abbb26a52ff254c02fd731a0415f271", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9abbb26a52ff254c02fd731a0415f271");
            return;
        }
        // If the constructor call is redirected, these stay at Java's default of 0, which also
        // fails the positive check in onMeasure.
        this.imageWidth = -1;
        this.imageHeight = -1;
    }

    public SGDetailInfoImageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6e7bfc4291189890782aa442d25df49", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6e7bfc4291189890782aa442d25df49");
            return;
        }
        this.imageWidth = -1;
        this.imageHeight = -1;
    }

    public void setUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f835594eb3bda2b08768ef578345a51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f835594eb3bda2b08768ef578345a51");
        } else if (!TextUtils.isEmpty(str)) {
            // Size and alignment come from the "w", "h" and "al" parameters of the URL.
            this.imageWidth = ChargeInfoParser.getIntParam(str, "w", -1);
            this.imageHeight = ChargeInfoParser.getIntParam(str, "h", -1);
            // Alignment falls back to 1, which maps to LEFT below. A value of 2 gives RIGHT, and
            // any other value gives CENTER_HORIZONTAL.
            int align = ChargeInfoParser.getIntParam(str, "al", 1);
            // Gravity only takes effect inside a LinearLayout, so other parents just get a
            // requestLayout, which lets onMeasure pick up the new size.
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                if (1 == align) {
                    layoutParams.gravity = Gravity.LEFT;
                } else if (2 == align) {
                    layoutParams.gravity = Gravity.RIGHT;
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }
                // Setting the params back triggers a new layout pass, so the new width and height
                // reach onMeasure here as well.
                setLayoutParams(layoutParams);
            } else {
                requestLayout();
            }
            // The load runs for any non-empty URL. A null or empty URL leaves the previous image,
            // size and gravity untouched.
            ImageLoadRequest request = ImageLoader.load(str, ImageQualityUtil.getQuality());
            request.loadingResId = R.drawable.wm_sc_common_loading_large;
            request.backgroundResId = R.drawable.wm_sc_goods_detail_image_text_bg;
            request.into(this);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "341e63bb8228dbb3c5c549ceb8bda67d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "341e63bb8228dbb3c5c549ceb8bda67d");
            return;
        }
        super.onMeasure(i, i2);
        if (this.imageWidth > 0 && this.imageHeight > 0) {
            // Example: with w=750 and h=500 in the URL and a measured width of 1080px, the height
            // is 1080 / 750 * 500 = 720px. The 1.0f keeps the division in float, so 1080 / 750 is
            // not truncated to 1.
            int measuredHeight = (int) ((getMeasuredWidth() * 1.0f) / this.imageWidth * this.imageHeight);
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
    }
}
