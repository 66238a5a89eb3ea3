/*
 * Click handler that reloads the presenter's shop list: after a failed load it repeats loadPoiList
 * with the current params and true, otherwise it refreshes the filter bar first and loads with
 * false.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.view.View;

/**
 * 重新拉取POI列表数据
 */
public final class RetryClickListener implements View.OnClickListener {
    private final CategoryRootPresenter presenter;

    public RetryClickListener(CategoryRootPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (CategoryRootPresenter.getCurrentParams(this.presenter).hasError) {
            this.presenter.getModel().loadPoiList(CategoryRootPresenter.getCurrentParams(this.presenter), true);
        } else {
            CategoryRootPresenter.getFilterBarController(this.presenter).refresh();
            this.presenter.getModel().loadPoiList(CategoryRootPresenter.getCurrentParams(this.presenter), false);
        }
    }
}
