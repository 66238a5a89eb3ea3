/*
 * Contract for a goods row: it holds a replaceable View and binds one GoodsSpu at a position using
 * a PoiManager and a price FloatHolder.
 */
package com.sankuai.waimai.store.goods.set.polymerize.listener;

import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.FloatHolder;

public interface PolymerizeListener {

    View getView();

    void setView(View view);

    void bindGoodsSpu(PoiManager cartManager, GoodsSpu spu, int pos, FloatHolder priceHolder);
}
