package com.sankuai.waimai.store.util;

import android.support.v7.widget.RecyclerView;

/**
 * A list's scroll listener that tells its callback once each time the user has scrolled the list
 * (a drag that came to rest).
 */
public class ListScrollWrapper extends RecyclerView.OnScrollListener {
    private final ScrollCallback callback;
    private boolean dragged;

    public interface ScrollCallback {
        void onScrolled();
    }

    public ListScrollWrapper(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragged = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged) {
            dragged = false;
            if (callback != null) {
                callback.onScrolled();
            }
        }
    }
}
