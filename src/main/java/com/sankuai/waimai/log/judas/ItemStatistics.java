package com.sankuai.waimai.log.judas;

/**
 * Statistics of a list's items: the list tells its callback, by position, which item was shown
 * and which was clicked.
 */
public final class ItemStatistics {

    private ItemStatistics() {
    }

    public interface Callback {
        void onExpose(int position);

        void onClick(int position);
    }
}
