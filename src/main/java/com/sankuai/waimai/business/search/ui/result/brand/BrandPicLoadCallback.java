/*
 * Receives the brand picture that BrandPoiItemHolder.onBindItem requests for the item at position.
 * On success it shows brandPicView with the bitmap and then has the holder tint the whole item
 * background from that bitmap. On failure it hides brandPicView. The position is only passed
 * through to applyPixelBackground.
 */
package com.sankuai.waimai.business.search.ui.result.brand;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

/**
 * @description : 品牌专区品牌图加载回调
 */
public final class BrandPicLoadCallback implements ImageConfig.ImageLoadCallback {

    /**
     * Read by every PatchProxy.isSupport check in this class; while it reports no replacement, the
     * normal bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int position;
    public final BrandPoiItemHolder holder;

    public BrandPicLoadCallback(BrandPoiItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {

        if (PatchProxy.isSupport(new Object[]{bitmap},
                this, changeQuickRedirect, false, "08b2db5c8756ef748acce7914dda6052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap},
                    this, changeQuickRedirect, false, "08b2db5c8756ef748acce7914dda6052");
            return;
        }

        // Set VISIBLE again because the item view is reused, and an earlier bind without a
        // picture, or a failed load, left it GONE.
        holder.brandPicView.setVisibility(View.VISIBLE);
        holder.brandPicView.setImageBitmap(bitmap);
        // 用图片右下角像素颜色填充item背景
        holder.applyPixelBackground(position, bitmap);
    }

    @Override
    public final void onFailure() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, false, "9cfd8744ccc95c6375674907f29898f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, false, "9cfd8744ccc95c6375674907f29898f1");
            return;
        }

        holder.brandPicView.setVisibility(View.GONE);

    }


}
