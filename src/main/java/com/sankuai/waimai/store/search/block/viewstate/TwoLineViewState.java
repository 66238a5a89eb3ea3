/*
 * Sets up the search result list with one item per row: SearchResultTwoLineHolder binds items, one
 * placeholder holder is used, dividers are hidden, side padding comes from a dimension resource,
 * and the image view gets the list-view icon.
 */
package com.sankuai.waimai.store.search.block.viewstate;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.search.adapter.SearchResultTwoLineHolder;

public final class TwoLineViewState extends ViewState {

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getLineCount() {
        return 1;
    }

    @Override
    public BaseListHolder createAdapter() {
        return new SearchResultTwoLineHolder();
    }

    @Override
    public void setupRecyclerView(@NonNull SCRecyclerView recyclerView) {
        // getDimensionPixelOffset converts the dimension to whole pixels, which setPadding
        // expects; the same value on left and right keeps the column centred.
        int paddingLeft = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_5);
        recyclerView.setDividerHeight(0);
        recyclerView.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    @Override
    public String getName() {
        return "TwoLineViewState";
    }

    @Override
    public void setIconImage(@NonNull ImageView imageView) {
        imageView.setImageResource(R.drawable.wm_sc_search_icon_list_view);
    }
}
