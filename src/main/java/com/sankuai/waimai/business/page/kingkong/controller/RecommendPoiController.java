package com.sankuai.waimai.business.page.kingkong.controller;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

/** Opens the shop of a recommended shop that was tapped. */
public final class RecommendPoiController {
    private final Activity activity;
    public TodayRecommendPoi selectedPoi;

    public RecommendPoiController(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        if (this.selectedPoi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poi_id", this.selectedPoi.poiId);
        bundle.putString("poi_name", this.selectedPoi.poiName);
        Router.open(this.activity, PageUris.restaurant, bundle);
    }
}
