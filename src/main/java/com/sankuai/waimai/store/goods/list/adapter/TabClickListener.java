/*
 * Handles a tap on one tab. It sends a tracking event with the POI id and the tab's title and
 * code, then calls updateCartItem on the list view with the tab's position and 0.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

public final class TabClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final TabAdapter.TabViewHolder viewHolder;
    public final RestMenuResponse.TabItem item;
    public final int position;

    public TabClickListener(TabAdapter.TabViewHolder viewHolder, RestMenuResponse.TabItem item, int position) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        JudasTracker.create(viewHolder.getListView().getActivity(), "")
                .put("", Long.valueOf(viewHolder.getListView().getPoiManager().getPoiId()))
                .put("title", item.title).put("codes", Integer.valueOf(item.code)).send();

        // The tracking call runs first, so the event is already sent even if this list update
        // throws.
        viewHolder.getListView().updateCartItem(position, 0L);
    }
}
