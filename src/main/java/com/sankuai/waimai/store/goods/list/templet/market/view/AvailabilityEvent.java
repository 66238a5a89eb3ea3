package com.sankuai.waimai.store.goods.list.templet.market.view;

import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;

/**
 * What a category column tells its page.
 */
public interface AvailabilityEvent {

    /**
     * A category row was tapped: its group and child index.
     */
    interface CouponDisplayConfig {
        void onCategoryClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int groupIndex, int childIndex);
    }
}
