/*
 * Image-load callback that makes a PoiLogoViewBlock's whole blockView visible once its logo
 * request ends. Success and failure take the same path, so the block is shown whether or not the
 * image arrived.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

public final class LogoImageLoadListener implements ImageConfig.LoadListener {
    public static ChangeQuickRedirect patchRedirect;
    public final PoiLogoViewBlock block;

    public LogoImageLoadListener(PoiLogoViewBlock block) {
        this.block = block;
    }

    @Override
    public final void onLoadSuccess() {
        // A patch redirect that claims this call replaces the visibility change below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        block.blockView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        // A failed load still reveals the block rather than leaving it hidden, exactly as
        // onLoadSuccess does.
        block.blockView.setVisibility(View.VISIBLE);
    }
}
