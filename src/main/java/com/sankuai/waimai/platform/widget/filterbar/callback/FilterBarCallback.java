package com.sankuai.waimai.platform.widget.filterbar.callback;

import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;

/**
 * A page's callback on its filter bar's choice (the home's FilterBarPresenter keeps one).
 */
public interface FilterBarCallback extends FilterBarViewController.FilterListener {
}
