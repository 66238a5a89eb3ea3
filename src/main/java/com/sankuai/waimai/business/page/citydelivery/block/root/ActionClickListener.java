/*
 * Click listener that makes the given layer's presenter load its first page again.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CityDeliveryLayer layer;

    public ActionClickListener(CityDeliveryLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        // When PatchProxy.isSupport reports a redirect for this call, accessDispatch handles the
        // click and the reload below is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // The presenter is looked up through the layer at click time, not stored here.
        layer.getPresenter().loadFirstPage();
    }
}
