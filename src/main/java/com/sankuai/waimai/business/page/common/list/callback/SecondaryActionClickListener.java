/*
 * Handles a tap on another action in a shop's float layer. It reports onPoiViewLongClick to the
 * layer's listener, with the position, shop and tapped view, and then hides the layer. This is a
 * tap handler; only the listener method carries the long-click name.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final int position;
    private final Poi poi;

    public SecondaryActionClickListener(PoiFloatLayer poiFloatLayer, int i, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.position = i;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        // With a patch redirect in place, the dispatched code replaces both the report and the
        // hiding.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6f68dbc7f8d03bacaac23b6aa4a0df7c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6f68dbc7f8d03bacaac23b6aa4a0df7c");
            return;
        }
        // The listener is optional and checked on each tap. It is notified before the layer
        // closes, with the view that was tapped.
        if (PoiFloatLayer.getListener(this.floatLayer) != null) {
            PoiFloatLayer.getListener(this.floatLayer).onPoiViewLongClick(this.position, this.poi, view);
        }
        // Hiding also clears the shop's showing-layer flag, whether or not a listener ran.
        this.floatLayer.hideFloatLayer(this.poi);
    }
}
