/*
 * Receives the bitmap fetched for a category's large picture and sizes the target ImageView to it
 * before showing it. Nothing happens when loading starts.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.category;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class CategoryImageCallback implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Used only to get the context for the dp-to-pixel conversion.
     */
    public final FoodCategoryBlock block;
    public final ImageView view;

    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onLoadStart() {
    }

    public CategoryImageCallback(FoodCategoryBlock foodCategoryBlock, ImageView imageView) {
        this.block = foodCategoryBlock;
        this.view = imageView;
    }

    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a redirect is registered for this method, PatchProxy handles the call and the
        // sizing below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ae67290e96885302bf285bce2df1bf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ae67290e96885302bf285bce2df1bf8");
            return;
        }
        // Scale the width so the image keeps its aspect ratio at an 18dp height
        this.view.getLayoutParams().width = (bitmap.getWidth() * DisplayUtils.dp2px(FoodCategoryBlock.getBlockContext(this.block), 18.0f)) / bitmap.getHeight();
        this.view.setImageBitmap(bitmap);
    }
}
