package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.view.View;

import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.router.Router;

/**
 * The "more" link of a goods floor: opens the floor's own page.
 */
public final class FloorMoreClickListener implements View.OnClickListener {
    private final GoodsFloorViewHolder holder;
    private final GoodsPoiCategory category;

    public FloorMoreClickListener(GoodsFloorViewHolder holder, GoodsPoiCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        Router.open(holder.context.getActivity(), category.scheme);
    }
}
