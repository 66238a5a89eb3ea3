/*
 * Image-load callback for the ad icon of the PoiTemplateA it was built with. On success it puts
 * the loaded bitmap into adIcon, and on failure it hides adIcon with GONE so no empty slot is
 * left. bindPoi makes adIcon VISIBLE before it starts the load, so this callback sets the icon's
 * final state.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

public final class PoiTemplateA$1 implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiTemplateA this$0;

    public PoiTemplateA$1(PoiTemplateA poiTemplateA) {
        this.this$0 = poiTemplateA;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        // When PatchProxy reports a redirect for this method, the bitmap is dispatched there and
        // the local body is skipped, as in the other guarded methods.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4fbb71592ec333d8b25f41dce3161b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4fbb71592ec333d8b25f41dce3161b2");
            return;
        }
        this.this$0.adIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f4637baf73004900285f0282ca64c70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f4637baf73004900285f0282ca64c70");
            return;
        }
        this.this$0.adIcon.setVisibility(View.GONE);
    }
}
