package com.sankuai.waimai.store.widgets.filterbar.home.quickfilter;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleInfoBean;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterBarModel;

import java.util.Set;

/**
 * The bar that shows the quick filters: their look, which are chosen, and the taps on them.
 */
public interface QuickFilterHost extends ListCallback {
    Object getFilterConfig();

    FilterBarModel getFilterModel();

    Set<String> getSelectedCodes();

    boolean isMultiSelect();

    void onFilterClick(boolean selected, String code, BubbleInfoBean bubbleInfo);
}
