package com.sankuai.waimai.store.widgets.filterbar.home.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shows or hides a filter bar.
 */
public class FilterBarController {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A filter bar as its controller sees it.
     */
    public interface FilterView {
        View getView();
    }

    public final FilterView filterView;

    public FilterBarController(FilterView filterView) {
        this.filterView = filterView;
    }

    public void setVisible(boolean visible) {
        filterView.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
