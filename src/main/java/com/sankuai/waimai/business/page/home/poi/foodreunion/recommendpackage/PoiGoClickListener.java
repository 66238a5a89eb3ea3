/*
 * Opens a recommended poi from its card. On click it sends the fixed tracking event, then, only if
 * the card has a context, routes to the poi's scheme and closes the container through
 * PackageDismissHandler. The tracking event is sent even when no context is available, in which
 * case nothing opens.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendPoi;
import com.sankuai.waimai.foundation.router.Router;

public final class PoiGoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RecommendPoi poi;
    private final RecommendPoiCard card;

    public PoiGoClickListener(RecommendPoiCard card, RecommendPoi poi) {
        this.card = card;
        this.poi = poi;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        JudasTracker.sendTrack();
        if (card.getContext() != null) {
            Router.open(card.getContext(), poi.scheme);
            card.getInterface(PackageDismissHandler.class).close();
        }
    }
}
