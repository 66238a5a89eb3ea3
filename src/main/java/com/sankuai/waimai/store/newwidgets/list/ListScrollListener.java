package com.sankuai.waimai.store.newwidgets.list;

import android.support.v7.widget.RecyclerView;

/**
 * A list's scroll listener told each move with the list and the move's direction (the sign of
 * dy: above 0 the content moves up, below 0 down).
 */
public abstract class ListScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(dx, dy, recyclerView, Integer.signum(dy));
    }

    public abstract void onScrolled(int dx, int dy, RecyclerView recyclerView, int direction);
}
