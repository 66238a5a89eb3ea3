/*
 * Extends the base view with callbacks for a result screen: receiving the store, a loaded
 * response, an empty result and a list of tabs to show.
 */
package com.sankuai.waimai.store.goods.set.polymerize.view;

import com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse;
import com.sankuai.waimai.store.newwidgets.indicator.TabInfo;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

public interface ActivitySetResultView extends ActivitySetBaseView {
    void onPoiLoaded(PoiManager poiHolder);

    void onResponseLoaded(PoiManager poiHolder, ActivitySetResponse response);

    void showEmpty();

    void showTabs(List<TabInfo> tabs);
}
