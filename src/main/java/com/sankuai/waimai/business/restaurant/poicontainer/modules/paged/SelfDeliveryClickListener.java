/*
 * Opens the store map route when the go-to-map view on the self-delivery page is clicked. It logs
 * an event and passes the POI's coordinates, name, address and picture in a Bundle.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.paged;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * 到店自取页面，点击跳转地图查看
 */
public final class SelfDeliveryClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelfDeliveryPageView page;
    /**
     * initMapView supplies this only when latitude and longitude are both non-zero.
     */
    public final Poi poi;

    public SelfDeliveryClickListener(SelfDeliveryPageView page, Poi poi) {
        this.page = page;
        this.poi = poi;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.event("").tag("").send();

        // The view's context both opens the route and resolves the route string.
        Context ac = v.getContext();
        Bundle bundle = new Bundle();
        // Poi coordinates are stored scaled by 10^6. For example, 39904200 becomes 39.9042
        // degrees, the same conversion initMapView uses.
        bundle.putDouble("poiLatitude", poi.getLatitude() / 1E6D);
        bundle.putDouble("poiLongitude", poi.getLongitude() / 1E6D);
        bundle.putString("", poi.getName());
        bundle.putString("address", poi.getAddress());
        bundle.putString("poiIconUrl", poi.getPicture());

        // The route target is read from a string resource rather than written in code.
        Router.open(ac, ac.getResources().getString(R.string.wm_restaurant_selfdelivery_mrn_entry), bundle);
    }
}
