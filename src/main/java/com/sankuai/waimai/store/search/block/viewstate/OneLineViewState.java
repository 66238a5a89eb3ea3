/*
 * Sets up the search result list as a two-column grid: SearchResultSpuHolder binds items, two
 * placeholder holders are used, the divider height is 1 with no padding, and the image view gets
 * the grid-view icon.
 */
package com.sankuai.waimai.store.search.block.viewstate;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.search.adapter.SearchResultSpuHolder;

public final class OneLineViewState extends ViewState {
    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getLineCount() {
        return 2;
    }

    @Override
    public BaseListHolder createAdapter() {
        return new SearchResultSpuHolder();
    }

    @Override
    public void setupRecyclerView(@NonNull SCRecyclerView recyclerView) {
        recyclerView.setDividerHeight(1);
        // Clears all four padding values, overriding any side padding set earlier, such as the
        // padding TwoLineViewState applies.
        recyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public String getName() {
        return "OneLineViewState";
    }

    @Override
    public void setIconImage(@NonNull ImageView imageView) {
        imageView.setImageResource(R.drawable.wm_sc_search_icon_grid_view);
    }
}
