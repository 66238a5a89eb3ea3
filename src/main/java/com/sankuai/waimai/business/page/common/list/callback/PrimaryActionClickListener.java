/*
 * Handles a tap on one action in a shop's float layer. It reports onPoiViewClick to the layer's
 * listener, with the position, shop and tapped view, and then hides the layer. The layer, position
 * and shop are fixed at construction.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final int position;
    private final Poi poi;

    public PrimaryActionClickListener(PoiFloatLayer poiFloatLayer, int i, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.position = i;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        // With a patch redirect in place, the dispatched code replaces both the report and the
        // hiding.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "55b85c0ca3958f168e5a772423499f5d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "55b85c0ca3958f168e5a772423499f5d");
            return;
        }
        // The listener is optional and is checked on each tap. The report comes before hiding, so
        // the layer is still visible while the listener runs.
        if (PoiFloatLayer.getListener(this.floatLayer) != null) {
            PoiFloatLayer.getListener(this.floatLayer).onPoiViewClick(this.position, this.poi, view);
        }
        // The layer closes even when no listener is set.
        this.floatLayer.hideFloatLayer(this.poi);
    }
}
