/*
 * Supplies label holders with an id, page id and page name for tracking, the search keyword, and
 * handling of a selected label.
 */
package com.sankuai.waimai.store.search.adapter;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;

public interface SearchLabelCallback extends ListCallback {
    long getId();

    String getPageId();

    String getPageName();

    void onLabelSelected(String label);

    String getSearchKeyword();
}
