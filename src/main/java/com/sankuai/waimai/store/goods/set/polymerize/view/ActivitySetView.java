/*
 * Extends the base view with what ActivitySetPresenter calls to render: the accumulated goods
 * list, a scroll position and the sort tab state.
 */
package com.sankuai.waimai.store.goods.set.polymerize.view;

import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

public interface ActivitySetView extends ActivitySetBaseView {
    void showGoods(PoiManager poiHolder, List<SpuWrapper> items);

    void scrollTo(int position);

    void setSortType(boolean isShow, int type);
}
