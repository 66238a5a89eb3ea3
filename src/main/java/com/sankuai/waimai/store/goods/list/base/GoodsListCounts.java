package com.sankuai.waimai.store.goods.list.base;

/**
 * Reports a category position (index) alongside the number of categories (count).
 */
public interface GoodsListCounts {
    int getCategoryIndex();

    int getCategoryCount();

    /**
     * Load-progress events for the goods list, nested here but usable on their own.
     */
    public interface GoodsListEvents {
        void onStart();

        void onRetry();

        void onMessage(String message);

        void onComplete();
    }
}
