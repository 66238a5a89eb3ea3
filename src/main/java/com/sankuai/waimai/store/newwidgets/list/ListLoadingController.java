package com.sankuai.waimai.store.newwidgets.list;

/**
 * Told by a list (SCRecyclerView) when it is scrolled to its end or back to its top. Some
 * controllers name these the list's end coming into view (onVisible: load the next page) and
 * going out of it (onHidden).
 */
public interface ListLoadingController {
    default void onScrollToBottom() {
        onVisible();
    }

    default void onScrollToTop() {
        onHidden();
    }

    default void onVisible() {
    }

    default void onHidden() {
    }
}
