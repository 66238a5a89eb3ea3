/*
 * Callbacks the activity-set presenter uses to report loading, empty, error and toast states.
 */
package com.sankuai.waimai.store.goods.set.polymerize.view;

public interface ActivitySetBaseView {
    void setLoadingState(boolean isShow);

    void showEmptyState();

    void showError(String returnMsg);

    void showLoading();

    void showToast(String returnMsg);
}
