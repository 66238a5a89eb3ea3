package com.sankuai.waimai.business.page.common.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

/**
 * The shop lists' page settings: the label shown on a shop row and the ad mark's picture (none
 * until the settings are given: no first-commit file fetches them), and how a row opens its shop.
 */
public final class PageConfig2 {
    private static final PageConfig2 INSTANCE = new PageConfig2();

    public String poiLabel;
    public String adIconUrl;

    public static PageConfig2 getInstance() {
        return INSTANCE;
    }

    public String getPoiLabel(Context context) {
        return poiLabel;
    }

    public String getAdIconUrl(Context context) {
        return adIconUrl;
    }

    /** Opens the shop by the given link, else the restaurant page with the shop's id and name. */
    public void openPoi(Activity activity, Poi poi, String scheme) {
        Bundle bundle = new Bundle();
        bundle.putLong("poi_id", poi.getId());
        bundle.putString("poi_name", poi.getName());
        ShopHelper.open(activity, scheme == null || scheme.isEmpty() ? PageUris.restaurant : scheme, bundle);
    }
}
