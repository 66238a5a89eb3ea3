package com.sankuai.waimai.business.page.home.helper;

import android.util.SparseArray;

import com.sankuai.waimai.business.page.home.interfacer.HomeScrollCallback;

/**
 * The home page's scroll events: a block registers its HomeScrollCallback under its event type
 * (one a type; a later one replaces it), and the feed tells it the state of its list's scrolling.
 */
public final class PageEventHandler {

    private static final PageEventHandler INSTANCE = new PageEventHandler();

    private final SparseArray<HomeScrollCallback> callbacks = new SparseArray<>();
    private int scrollState;

    public static PageEventHandler getInstance() {
        return INSTANCE;
    }

    public void register(int type, HomeScrollCallback callback) {
        callbacks.put(type, callback);
    }

    /** The feed list's scroll state (RecyclerView's SCROLL_STATE_*). */
    public void notifyScrollState(int state) {
        scrollState = state;
    }
}
