/*
 * Callback contract covering search-result reporting, keyword changes, visibility, show and hide
 * events, keyboard hiding, refresh, and reading the current DataResponse and tab index.
 */
package com.sankuai.waimai.business.search.ui.actionbar;

import com.sankuai.waimai.business.search.model.DataResponse;

public interface ActionBarCallback {
    void onSearchResult(boolean isSuccess, String keyword, int totalCount);

    void setVisible(boolean isVisible);

    void onKeywordChanged(String keyword);

    void hideKeyboard();

    boolean isShowing();

    void onShow();

    void onHide();

    void onRefresh();

    DataResponse getSearchModel();

    int getCurrentTab();
}
