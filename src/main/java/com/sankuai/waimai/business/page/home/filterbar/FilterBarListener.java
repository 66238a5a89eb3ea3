/*
 * Callback through which the home page hears of filter changes and of the filters being cleared.
 */
package com.sankuai.waimai.business.page.home.filterbar;

public interface FilterBarListener {
    void onFilterChanged(com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterResult feedback);

    void onFilterCleared();
}
