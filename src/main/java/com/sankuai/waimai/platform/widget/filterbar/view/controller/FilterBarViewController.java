package com.sankuai.waimai.platform.widget.filterbar.view.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterSelection;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;
import com.sankuai.waimai.platform.widget.filterbar.presenter.DefaultFilterBarPresenter;

/**
 * The controller of a page's filter bar (sort, filter and slider panels). Holds the listener that
 * pages implement to hear a panel of the bar open and close, such as the main page's bottom
 * order-status bar, which hides while a panel is open; the selection a page's list asks with
 * (sort type and filter codes; the category channel page's reset and refresh); and, for a page
 * that hosts the bar's view (city delivery's FilterBarHost), that host, the tab's store of choices
 * and the page's FilterListener. The bar's panels (the home's FilterBarPresenter) are not here yet.
 */
public class FilterBarViewController {
    public static ChangeQuickRedirect changeRedirect;

    public DefaultFilterBarPresenter presenter = new DefaultFilterBarPresenter();
    public int sortType;
    public String filterCodes = "";
    public OnRefreshListener refreshListener;
    /** Where the bar is shown (city delivery: in the list's header, or floating over the list). */
    public Host filterBarView;
    public FilterBarItem repository;
    public FilterListener listener;
    public int scene;
    public int style;
    public long categoryCode;
    public long subCategoryCode;
    public int filterType;
    public int sliderValue;

    /** Hears that the list is to be asked again with the bar's selection. */
    public interface OnRefreshListener {
        void onFilterRefresh(int sortType, String filterCodes);
    }

    /** Hears a panel of the bar open or close; the int is the panel's type. */
    public interface FilterBarListener {
        void onFilterOpen(int type);

        void onFilterClose(int type);
    }

    /** Hears the bar's choice: cleared, changed (the new selection), a tab of the bar chosen or left. */
    public interface FilterListener {
        void onFilterReset();

        void onFilterChanged(FilterSelection selection);

        void onTabSelected(int position);

        void onTabUnselected(int position);
    }

    /** The view side of the bar, kept by its page. */
    public interface Host {
        /** The list moved by this many pixels (up is positive). */
        void onScroll(int dy);

        /** Whether the page has scrolled to where the bar floats over the list. */
        void setAtBottom(boolean atBottom);

        /** Shows this sort and these filter codes. */
        void update(int sortType, String filterCodes);

        int getBarHeight();

        /** The distance from the page's top to the bar's floating place. */
        int getTopOffset();
    }

    public FilterBarViewController() {
    }

    public FilterBarViewController(Host host, FilterBarItem repository, int scene, int style, FilterListener listener) {
        this.filterBarView = host;
        this.scene = scene;
        this.style = style;
        this.listener = listener;
        presenter.listener = listener;
        setRepository(repository);
    }

    /** The sort, filters and slider value the page starts with. */
    public void initState(int sortType, String filterCodes, int sliderValue) {
        this.sortType = sortType;
        this.filterCodes = filterCodes == null ? "" : filterCodes;
        this.sliderValue = sliderValue;
    }

    /** Shows the bar's current choice. */
    public void updateFilterBar() {
        if (filterBarView != null) {
            filterBarView.update(sortType, filterCodes);
        }
    }

    public int getFilterBarHeight() {
        return filterBarView == null ? 0 : filterBarView.getBarHeight();
    }

    public int getTopOffset() {
        return filterBarView == null ? 0 : filterBarView.getTopOffset();
    }

    /** The store of choices of the tab now shown. */
    public void setRepository(FilterBarItem repository) {
        this.repository = repository;
        presenter.repository = repository;
    }

    /** The category the bar's choices are for. */
    public void updateCategory(long categoryCode, long subCategoryCode, int filterType) {
        this.categoryCode = categoryCode;
        this.subCategoryCode = subCategoryCode;
        this.filterType = filterType;
    }

    /** Shows the bar for its category again. */
    public void refresh() {
        updateFilterBar();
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
