/*
 * Callbacks for a goods set's list: loading more items, showing, adding or returning the footer
 * view, and handling an action on one goods at a list position. ProductSetListBlock's scroll
 * listener calls onLoadMore and setFooterVisibility.
 */
package com.sankuai.waimai.store.goods.set.common.listener;

import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.FloatHolder;

public interface GoodsSetActionListener {

    void onLoadMore();

    void setFooterVisibility(int visibility);

    void addFooterView(View footerView);

    void onGoodsSpuAction(PoiManager poiManager, GoodsSpu spu,
                          int position, FloatHolder fakeListViewHeadHeight);

    View getFooterView();
}
