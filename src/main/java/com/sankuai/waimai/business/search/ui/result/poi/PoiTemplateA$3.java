/*
 * Image-load callback for the on-time insurance icon that shows the icon only when it fits beside
 * the bottom row. The request asks for height val$iconWidth (14dp from bindPoi), and onSuccess
 * scales the bitmap's aspect ratio to that height to get the drawn width. It then measures
 * bottomLayout and compares that width with the space left in the owner's contentWidth. On
 * failure, or when the icon does not fit, it stays GONE.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

public final class PoiTemplateA$3 implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiTemplateA this$0;
    public final int val$iconWidth;

    public PoiTemplateA$3(PoiTemplateA poiTemplateA, int i) {
        this.this$0 = poiTemplateA;
        this.val$iconWidth = i;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f21e551c59040ca69eec232466713f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f21e551c59040ca69eec232466713f6");
            return;
        }
        // The bitmap is scaled to the requested height. For example, val$iconWidth 42px and a
        // 120x40 bitmap give width = 42 * 120 / 40 = 126px.
        int width = (int) ((1.0f * ((float) this.val$iconWidth)) * ((float) bitmap.getWidth()) / ((float) bitmap.getHeight()));
        int contentWidth = this.this$0.contentWidth;
        // UNSPECIFIED lets bottomLayout report its natural width instead of one clipped to
        // contentWidth. For example, contentWidth 600 minus a measured 450 leaves 150, enough for
        // the 126px icon.
        this.this$0.bottomLayout.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Only show the insurance icon if it fits in the space left beside the bottom row.
        if (contentWidth - this.this$0.bottomLayout.getMeasuredWidth() >= width) {
            this.this$0.insuranceIcon.setImageBitmap(bitmap);
            this.this$0.insuranceIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.this$0.insuranceIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a8c294ea2a29d9549e79165414a28dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a8c294ea2a29d9549e79165414a28dc");
            return;
        }
        this.this$0.insuranceIcon.setVisibility(View.GONE);
    }
}
