package com.sankuai.waimai.store.poi.list.callback;

/**
 * What a channel page's action bar asks of its page.
 */
public interface ActionBarCallback {
    void onSearchClick();

    /**
     * The back button: the page closes.
     */
    void onCloseClick();

    /**
     * The address: the user picks the place by hand.
     */
    void onMoreClick();
}
