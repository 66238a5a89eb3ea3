/*
 * Observer that redraws the sort, filter and slider parts of the filter bar view whenever it is
 * notified. It ignores notifications until the presenter's controller and view both exist.
 */
package com.sankuai.waimai.business.page.home.filterbar;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

// 收到通知时刷新筛选工具条
public final class FilterBarPresenter$2 implements Observer<Void> {
    public final FilterBarPresenter presenter;

    public FilterBarPresenter$2(FilterBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(@Nullable Void aVoid) {
        if (!presenter.isReady()) {
            return;
        }
        presenter.filterBarController.filterBarView.refreshSortView();
        presenter.filterBarController.filterBarView.refreshFilterView();
        presenter.filterBarController.filterBarView.refreshSliderView();
    }
}
