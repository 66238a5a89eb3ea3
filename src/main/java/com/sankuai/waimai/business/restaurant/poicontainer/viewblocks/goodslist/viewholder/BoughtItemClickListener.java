/*
 * Handles a tap on one bought-order row. It sends a log event with the row index plus every entry
 * of the holder's params map, then hands the item to the holder's listener to order again.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import android.view.View;

import com.sankuai.waimai.business.restaurant.base.repository.model.PoiBoughtItem;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 已购商品的点击事件
 */
public final class BoughtItemClickListener implements View.OnClickListener {
    public final BoughtItemViewHolder holder;
    public final int index;
    public final PoiBoughtItem item;

    public BoughtItemClickListener(BoughtItemViewHolder holder, int index, PoiBoughtItem item) {
        this.holder = holder;
        this.index = index;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // The log event is sent before the reorder callback, so it is recorded even if the
        // callback throws.
        JudasLogger.event("").put("index", index).putAll(holder.params).send();

        holder.listener.onOrderAgain(item);
    }
}
