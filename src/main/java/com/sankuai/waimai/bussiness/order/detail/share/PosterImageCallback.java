/*
 * Reacts to the outcome of loading a poster's background image. On success the bitmap goes into
 * the poster's background ImageView. On both success and failure the poster's share callback, if
 * one is set, is told to go on with sharing, so sharing proceeds even when no background could be
 * loaded.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

public final class PosterImageCallback implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Poster whose bgImage and foodList fields this callback reads; it is set once at
     * construction.
     */
    public final SharePosterView poster;

    public PosterImageCallback(SharePosterView poster) {
        this.poster = poster;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a redirect is registered for this method, PatchProxy takes the call and the body
        // below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f9ff3126c396842026914e67acedfce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f9ff3126c396842026914e67acedfce");
            return;
        }
        // The bitmap is set before onShare is invoked, so the share step runs with the background
        // already in place.
        this.poster.bgImage.setImageBitmap(bitmap);
        if (this.poster.foodList != null) {
            this.poster.foodList.onShare();
        }
    }

    @Override
    public final void onFailed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // On failure nothing is drawn; the share step is still triggered so the flow does not
        // stall waiting for an image.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd21d774e4c7071816ae8cd6e49f656f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd21d774e4c7071816ae8cd6e49f656f");
        } else if (this.poster.foodList != null) {
            this.poster.foodList.onShare();
        }
    }
}
