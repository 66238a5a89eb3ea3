/*
 * Receives the result of the ad icon load that BrandPoiItemHolder.onBindItem starts. A loaded
 * bitmap goes into the holder's adIconView, and a failed load hides that view with GONE so no
 * empty icon slot remains.
 */
package com.sankuai.waimai.business.search.ui.result.brand;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

public final class AdIconLoadCallback implements ImageConfig.ImageLoadCallback {

    /**
     * Read by PatchProxy.isSupport at the start of each method. When a replacement is reported,
     * accessDispatch runs it and the method returns without touching the view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BrandPoiItemHolder holder;

    public AdIconLoadCallback(BrandPoiItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {

        if (PatchProxy.isSupport(new Object[]{bitmap},
                this, changeQuickRedirect, false, "cb5d64ec2b751a6dba9583b7768d4ec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap},
                    this, changeQuickRedirect, false, "cb5d64ec2b751a6dba9583b7768d4ec7");
            return;
        }
        // onBindItem already made adIconView VISIBLE before starting the load, so success only has
        // to set the bitmap.
        holder.adIconView.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, false, "b8f1bc004384ba80bfc29c6d7d772673", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, false, "b8f1bc004384ba80bfc29c6d7d772673");
            return;
        }
        holder.adIconView.setVisibility(View.GONE);
    }

}
