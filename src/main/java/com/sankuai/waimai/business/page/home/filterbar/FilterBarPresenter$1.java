/*
 * Routes filter bar view events into the presenter. A change goes first to every registered
 * listener. Its slider values are then converted and stored through updateFilters, and only after
 * that is the page's FilterBarListener told. Clearing goes only to the page listener, while item
 * selections and operations go only to the registered listeners.
 */
package com.sankuai.waimai.business.page.home.filterbar;

import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterResult;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.util.ArrayList;

public final class FilterBarPresenter$1 implements FilterBarViewController.FilterListener {
    public final FilterBarPresenter presenter;

    public FilterBarPresenter$1(FilterBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCleared() {
        this.presenter.listener.onFilterCleared();
    }

    @Override
    public final void onChanged(FilterResult feedback) {
        // 通知各个模块，筛选变了
        for (FilterBarViewController.FilterListener listener : presenter.listeners) {
            listener.onChanged(feedback);
        }
        ArrayList<SliderSelectData> sliderfiltercodes = SliderSelectData.fromValues(feedback.sliderValues);
        // 应用筛选
        presenter.updateFilters(feedback.sortType, feedback.filterCodes, sliderfiltercodes, feedback.range);
        // This runs after updateFilters, so when the page reacts, the home delegate's filter
        // params already hold the new values, if the delegate is set.
        presenter.listener.onFilterChanged(feedback);
    }

    @Override
    public final void onItemSelected(int position) {
        for (FilterBarViewController.FilterListener listener : presenter.listeners) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public final void onOperation(int operation) {
        for (FilterBarViewController.FilterListener listener : presenter.listeners) {
            listener.onOperation(operation);
        }
    }
}
