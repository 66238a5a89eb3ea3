/*
 * Image-load listener for a CategoryViewHolder's big tag image. On success it sets the image
 * view's width so that the bitmap, drawn 18dp high, keeps its aspect ratio, and then shows the
 * bitmap. A failed load changes nothing.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.holder;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback;
import com.sankuai.shangou.stone.util.DensityUtil;

public final class BigTagImageCallback implements ImageLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CategoryViewHolder holder;

    public BigTagImageCallback(CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onLoadSuccess(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09d7bcc8d12ba2045093418fdb7edad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09d7bcc8d12ba2045093418fdb7edad8");
            return;
        }
        // Scale the image to a height of 18dp while keeping its aspect ratio
        int imgWidth = bitmap.getWidth() * DensityUtil.dip2px(CategoryViewHolder.getBigTagImage(this.holder).getContext(), 18.0F) / bitmap.getHeight();
        // The layout params are changed in place; only the width is set here, and the height stays
        // as the layout defines it.
        CategoryViewHolder.getBigTagImage(this.holder).getLayoutParams().width = imgWidth;
        CategoryViewHolder.getBigTagImage(this.holder).setImageBitmap(bitmap);
    }

    /**
     * Nothing happens on failure, so the view keeps whatever it showed before.
     */
    @Override
    // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onLoadFailed() {
    }
}
