/*
 * Closes a shop's float layer on tap, through PoiFloatLayer.hideFloatLayer, for the shop given at
 * construction.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class HideLayerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final Poi poi;

    public HideLayerClickListener(PoiFloatLayer poiFloatLayer, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4dd5a0a0635f9a6c6aaa36c26600eec0", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4dd5a0a0635f9a6c6aaa36c26600eec0");
        } else {
            // hideFloatLayer sets the layer GONE and also clears the shop's showing-layer flag, so
            // both stay in step.
            this.floatLayer.hideFloatLayer(this.poi);
        }
    }
}
