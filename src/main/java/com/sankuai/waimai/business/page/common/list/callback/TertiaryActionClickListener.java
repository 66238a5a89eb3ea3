/*
 * Handles a tap on a further action in a shop's float layer. It reports onPoiShow to the layer's
 * listener, with the position, shop and tapped view, and then hides the layer. The layer, position
 * and shop are fixed at construction.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class TertiaryActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final int position;
    private final Poi poi;

    public TertiaryActionClickListener(PoiFloatLayer poiFloatLayer, int i, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.position = i;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        // With a patch redirect in place, the dispatched code replaces both the report and the
        // hiding.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "66694cb30d68005ace040b32ce350893", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "66694cb30d68005ace040b32ce350893");
            return;
        }
        // The listener is optional and checked on each tap. It is notified while the layer is
        // still visible.
        if (PoiFloatLayer.getListener(this.floatLayer) != null) {
            PoiFloatLayer.getListener(this.floatLayer).onPoiShow(this.position, this.poi, view);
        }
        // The layer closes and the shop's showing-layer flag is cleared even when no listener is
        // set.
        this.floatLayer.hideFloatLayer(this.poi);
    }
}
