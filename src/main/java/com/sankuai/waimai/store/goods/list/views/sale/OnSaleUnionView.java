// The store floor's sale-campaign strip (no first-commit file is in this package): it
// shows one line per campaign of the floor's category and hides itself when there is none.
package com.sankuai.waimai.store.goods.list.views.sale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.platform.shop.model.SaleCampaignGather;

import java.util.List;

public class OnSaleUnionView extends LinearLayout {
    private OnSaleStatistics statistics;

    public OnSaleUnionView(Context context) {
        this(context, null);
    }

    public OnSaleUnionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * campaigns: the category's sale campaigns (each its title).
     */
    public void setData(List<SaleCampaignGather> campaigns, OnSaleStatistics statistics) {
        this.statistics = statistics;
        removeAllViews();
        if (campaigns == null || campaigns.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (SaleCampaignGather campaign : campaigns) {
            TextView line = new TextView(getContext());
            line.setText(campaign.title);
            addView(line);
        }
    }
}
