package com.sankuai.waimai.store.newwidgets.list;

import android.view.View;

/**
 * Told when an item of a store list is tapped: its view and its data position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
