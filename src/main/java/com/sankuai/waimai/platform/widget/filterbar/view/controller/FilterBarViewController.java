package com.sankuai.waimai.platform.widget.filterbar.view.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterResult;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterSelection;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;
import com.sankuai.waimai.platform.widget.filterbar.presenter.DefaultFilterBarPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The controller of a page's filter bar (sort, filter and slider panels). Holds the listener that
 * pages implement to hear a panel of the bar open and close, such as the main page's bottom
 * order-status bar, which hides while a panel is open; the selection a page's list asks with
 * (sort type and filter codes; the category channel page's reset and refresh); and, for a page
 * that hosts the bar's view (city delivery's FilterBarHost), that host, the tab's store of choices
 * and the page's FilterListener. The home's FilterBarPresenter drives the same controller.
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
    /** Whether the bar's conditions were asked for (the home asks once, when a later tab shows). */
    public boolean loaded;

    /** Hears that the list is to be asked again with the bar's selection. */
    public interface OnRefreshListener {
        void onFilterRefresh(int sortType, String filterCodes);
    }

    /** Hears a panel of the bar open or close; the int is the panel's type. */
    public interface FilterBarListener {
        void onFilterOpen(int type);

        void onFilterClose(int type);
    }

    /**
     * Hears the bar's choice: cleared, changed, a tab of the bar chosen or left, an operation on
     * it. City delivery's listener takes the choice as a FilterSelection (onFilterReset,
     * onFilterChanged, onTabSelected, onTabUnselected), the home's (FilterBarPresenter) as a
     * FilterResult (onCleared, onChanged, onItemSelected, onOperation); a listener overrides the
     * names it uses, and the first set hands on to the second.
     */
    public interface FilterListener {
        default void onFilterReset() {
            onCleared();
        }

        default void onFilterChanged(FilterSelection selection) {
            onChanged(FilterResult.of(selection));
        }

        default void onTabSelected(int position) {
            onItemSelected(position);
        }

        default void onTabUnselected(int position) {
        }

        default void onCleared() {
        }

        default void onChanged(FilterResult result) {
        }

        default void onItemSelected(int position) {
        }

        default void onOperation(int operation) {
        }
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

        /**
         * The home's calls on its bar (FilterBarPresenter). The bar offers no sort list or filter
         * panels (no first-commit API names their entries), so by default these change nothing.
         */
        default void selectSortIndex(int index) {
        }

        /** The parameters the bar's conditions are asked with. */
        default Map<String, String> getRequestParams() {
            return new HashMap<>();
        }

        default void resetSortState() {
        }

        default void resetSliderState() {
        }

        default void resetFilterState() {
        }

        default void clearSelectedItems() {
        }

        default void refreshSortView() {
        }

        default void refreshFilterView() {
        }

        default void refreshSliderView() {
        }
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

    /**
     * Asks for the bar's conditions with these parameters. No first-commit API names where they
     * come from, so the bar shows its choice as it is.
     */
    public void loadFilters(Map<String, String> params, boolean force) {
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
