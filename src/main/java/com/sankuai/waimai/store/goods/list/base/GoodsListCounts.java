package com.sankuai.waimai.store.goods.list.base;

/**
 * Reports a category position (index) alongside the number of categories (count).
 */
public interface GoodsListCounts {
    int getCategoryIndex();

    int getCategoryCount();

    /**
     * Load-progress events for the goods list, nested here but usable on their own, and the
     * store header's taps.
     */
    public interface GoodsListEvents {
        void onStart();

        void onRetry();

        void onMessage(String message);

        void onComplete();

        /**
         * The store header's taps: its logo (also under the name onLogoClick), the store story
         * (its link), the header itself, the rating and the grade.
         */
        void onShopLogoClick();

        void onLogoClick();

        void onPoiStoryClick(String url);

        void onHeaderClick();

        void onRatingClick();

        void onGradeClick();
    }
}
