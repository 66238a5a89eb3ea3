// See SaleSubView: the layout of a floor with three sale campaigns, side by side.
package com.sankuai.waimai.store.goods.list.views.sale.sub.core;

import android.view.ViewGroup;

import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.goods.list.views.sale.sub.SaleSubView;

public class ThreeItemSaleView extends SaleSubView {

    public ThreeItemSaleView(ViewGroup parent, OnSaleStatistics statistics) {
        super(parent, statistics);
    }
}
