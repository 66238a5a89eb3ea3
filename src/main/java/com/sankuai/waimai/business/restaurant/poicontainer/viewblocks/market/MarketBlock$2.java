package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.support.v7.widget.RecyclerView;

import com.sankuai.waimai.platform.widget.recycler.RecyclerScrollListener;

/**
 * The goods list scrolled to its end: the category's next page is asked.
 */
public final class MarketBlock$2 extends RecyclerScrollListener {
    public final MarketBlock block;

    public MarketBlock$2(MarketBlock marketBlock) {
        super(marketBlock.spuAdapter);
        this.block = marketBlock;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            this.block.categoryPresenter.loadNextPage();
        }
    }
}
