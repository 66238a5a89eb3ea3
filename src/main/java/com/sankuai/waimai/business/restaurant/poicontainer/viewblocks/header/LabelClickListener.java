/*
 * Click handler for the arrow built beside a service label: it opens the label's secondary scheme
 * url through the router, using the context of the header block that created it, and sends a
 * tracking event for labels of type 5.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class LabelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PoiHeaderBlock headerBlock;
    public final Poi.PoiImpressLabel label;

    public LabelClickListener(PoiHeaderBlock poiHeaderBlock, Poi.PoiImpressLabel poiImpressLabel) {
        this.headerBlock = poiHeaderBlock;
        this.label = poiImpressLabel;
    }

    @Override
    public final void onClick(View view) {
        Object[] patchArgs = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch is installed for this method, PatchProxy runs it instead and the routing
        // below is skipped.
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        Router.open(this.headerBlock.context, this.label.mSchemeSecUrl);
        if (this.label.mLabelType == 5) {
            JudasLogger.obtainEvent("").send();
        }
    }
}
