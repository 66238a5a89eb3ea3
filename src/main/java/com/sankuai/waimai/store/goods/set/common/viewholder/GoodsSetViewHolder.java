/*
 * Common base holder for goods-set list rows; it adds nothing to BaseRecyclerViewHolder but gives
 * rows a shared type.
 */
package com.sankuai.waimai.store.goods.set.common.viewholder;

import android.view.View;

import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public class GoodsSetViewHolder extends BaseRecyclerViewHolder {
    public GoodsSetViewHolder(View view) {
        super(view);
    }
}
