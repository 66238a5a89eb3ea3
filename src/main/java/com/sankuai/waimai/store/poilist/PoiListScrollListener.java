package com.sankuai.waimai.store.poilist;

import android.support.v7.widget.RecyclerView;

/**
 * A list's scroll told as its direction: on (towards the end) or back.
 */
public abstract class PoiListScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onScrollForward(int dy);

    public abstract void onScrollBackward(int dy);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            onScrollForward(dy);
        } else if (dy < 0) {
            onScrollBackward(-dy);
        }
    }
}
