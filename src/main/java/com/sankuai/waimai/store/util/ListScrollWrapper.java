package com.sankuai.waimai.store.util;

import android.support.v7.widget.RecyclerView;

/**
 * A list's scroll listener that tells its callback once each time the user has scrolled the list
 * (a drag that came to rest).
 */
public class ListScrollWrapper extends RecyclerView.OnScrollListener {
    private ScrollCallback callback;
    private Callback endCallback;
    private boolean dragged;

    public interface ScrollCallback {
        void onScrolled();
    }

    /**
     * Told when a drag brought the list to its end.
     */
    public interface Callback {
        void onScrolledToEnd();
    }

    public ListScrollWrapper(ScrollCallback callback) {
        this.callback = callback;
    }

    public ListScrollWrapper(Callback callback) {
        this.endCallback = callback;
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
            if (endCallback != null && !recyclerView.canScrollVertically(1)) {
                endCallback.onScrolledToEnd();
            }
        }
    }
}
