/*
 * Opens a shop's float layer on a long press by calling PoiFloatLayer.showFloatLayer for the shop
 * given at construction. It consumes the press.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class ShowLayerLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final Poi poi;

    public ShowLayerLongClickListener(PoiFloatLayer poiFloatLayer, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.poi = poi;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "34e57701e1bc5e51302f9adad0064ef1", 4611686018427387904L)) {
            // On the patch path, the dispatched result is unboxed and returned, so whether the
            // press is consumed depends on the patch.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "34e57701e1bc5e51302f9adad0064ef1")).booleanValue();
        }
        // showFloatLayer uses the layer's bound views and animation, so the layer must have gone
        // through bindView first.
        this.floatLayer.showFloatLayer(this.poi);
        // Returning true consumes the long press, so the view does not deliver a normal
        // click when the press ends.
        return true;
    }
}
