/*
 * Captures the arguments of a goods-image click so the click can be replayed later, for example
 * when posted to run after a delay. run reads viewHolder.listener at that moment, not when the
 * runnable was built.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import android.view.View;

import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

public final class SpuImageClickRunnable implements Runnable {
    public final GoodsViewHolder viewHolder;
    public final GoodsPoiCategory category;
    public final GoodsSpu spu;
    public final View view;
    public final int position;
    public final int spuPosition;

    public SpuImageClickRunnable(GoodsViewHolder viewHolder, GoodsPoiCategory category, GoodsSpu spu, View view, int position, int spuPosition) {
        this.viewHolder = viewHolder;
        this.category = category;
        this.spu = spu;
        this.view = view;
        this.position = position;
        this.spuPosition = spuPosition;
    }

    @Override
    public void run() {
        // If the holder was rebound meanwhile, the stored category, spu and positions may no
        // longer match what it shows.
        viewHolder.listener.onSpuImageClicked(category, spu, view, position, spuPosition);
    }
}
