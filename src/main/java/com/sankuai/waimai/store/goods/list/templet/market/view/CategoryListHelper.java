package com.sankuai.waimai.store.goods.list.templet.market.view;

import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;

/**
 * The category column's page-side types.
 */
public final class CategoryListHelper {

    private CategoryListHelper() {
    }

    /**
     * What the column tells its page: a row tapped (its section and item) and a category selected.
     */
    public interface Callback extends CategoryListAdapter.SelectListener {
        void onItemClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int section, int item);
    }
}
