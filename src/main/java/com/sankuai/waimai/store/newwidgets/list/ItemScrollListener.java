package com.sankuai.waimai.store.newwidgets.list;

import android.support.v7.widget.RecyclerView;

/**
 * Told by SCPinnedRecyclerView, while its list scrolls, which data item is first on screen and how
 * far (pixels) its top is above the list's top.
 */
public abstract class ItemScrollListener {

    public abstract void onItemScrolled(int position, int offset, RecyclerView recyclerView, int scrollState);
}
