package com.sankuai.waimai.platform.widget.filterbar.view.controller;

/**
 * The controller of a page's filter bar (sort, filter and slider panels). Holds so far the listener
 * that pages implement to hear a panel of the bar open and close, such as the main page's bottom
 * order-status bar, which hides while a panel is open. The bar's view, repository and selection
 * (the home's FilterBarPresenter, the city-delivery and category pages) are not here yet.
 */
public class FilterBarViewController {

    /** Hears a panel of the bar open or close; the int is the panel's type. */
    public interface FilterBarListener {
        void onFilterOpen(int type);

        void onFilterClose(int type);
    }
}
