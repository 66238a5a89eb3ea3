// See SaleSubView: the layout of a floor with four sale campaigns or more, in a row that
// scrolls sideways.
package com.sankuai.waimai.store.goods.list.views.sale.sub.core;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.goods.list.views.sale.sub.SaleSubView;

public class MultiItemSaleView extends SaleSubView {

    public MultiItemSaleView(ViewGroup parent, OnSaleStatistics statistics) {
        super(parent, statistics);
    }

    @Override
    protected ViewGroup container(LinearLayout row) {
        HorizontalScrollView scrollView = new HorizontalScrollView(row.getContext());
        scrollView.addView(row);
        return scrollView;
    }

    @Override
    protected LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
