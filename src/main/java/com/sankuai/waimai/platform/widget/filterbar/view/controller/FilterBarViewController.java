package com.sankuai.waimai.platform.widget.filterbar.view.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.widget.filterbar.presenter.DefaultFilterBarPresenter;

/**
 * The controller of a page's filter bar (sort, filter and slider panels). Holds so far the listener
 * that pages implement to hear a panel of the bar open and close, such as the main page's bottom
 * order-status bar, which hides while a panel is open; and the selection a page's list asks with
 * (sort type and filter codes; the category channel page's reset and refresh). The bar's view and
 * repository (the home's FilterBarPresenter, city delivery) are not here yet.
 */
public class FilterBarViewController {
    public static ChangeQuickRedirect changeRedirect;

    public DefaultFilterBarPresenter presenter = new DefaultFilterBarPresenter();
    public int sortType;
    public String filterCodes = "";
    public OnRefreshListener refreshListener;

    /** Hears that the list is to be asked again with the bar's selection. */
    public interface OnRefreshListener {
        void onFilterRefresh(int sortType, String filterCodes);
    }

    /** Hears a panel of the bar open or close; the int is the panel's type. */
    public interface FilterBarListener {
        void onFilterOpen(int type);

        void onFilterClose(int type);
    }

    /** Closes an open panel. */
    public void reset() {
        presenter.expanding = false;
    }

    /** Clears the sort and the filters. */
    public void resetFilterCondition() {
        sortType = 0;
        filterCodes = "";
    }

    public void requestRefresh() {
        if (refreshListener != null) {
            refreshListener.onFilterRefresh(sortType, filterCodes);
        }
    }
}
