// The sale-campaign layouts of a goods floor (no first-commit file is in this
// package), written from GoodsListAdapter: a row of the campaigns, each its title; a tap is
// reported and opens the campaign's link.
package com.sankuai.waimai.store.goods.list.views.sale.sub;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.platform.shop.model.SaleCampaignGather;
import com.sankuai.waimai.store.router.Router;

import java.util.Collections;
import java.util.List;

public abstract class SaleSubView {
    protected final LinearLayout row;
    private final OnSaleStatistics statistics;

    protected SaleSubView(ViewGroup parent, OnSaleStatistics statistics) {
        this.statistics = statistics;
        this.row = new LinearLayout(parent.getContext());
        parent.addView(container(row));
    }

    /**
     * The view that is put in the sale area: the row itself, unless a layout wraps it.
     */
    protected ViewGroup container(LinearLayout row) {
        return row;
    }

    /**
     * Each campaign's share of the row's width: equal, unless a layout lets them keep their own.
     */
    protected LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    }

    public void setData(List<SaleCampaignGather> campaigns) {
        row.removeAllViews();
        for (int i = 0; i < campaigns.size(); i++) {
            SaleCampaignGather campaign = campaigns.get(i);
            TextView cell = new TextView(row.getContext());
            cell.setText(campaign.title);
            final int index = i;
            cell.setOnClickListener(v -> {
                statistics.recordEvent(Collections.<String, Object>singletonMap("index", index));
                Router.open(v.getContext(), campaign.scheme);
            });
            row.addView(cell, cellParams());
            statistics.recordExpose(statistics.getExposeEntity(cell), i, Collections.<String, Object>emptyMap());
        }
    }
}
