/*
 * Receives the parse stage's results and passes the surviving items to the presenter's bind stage.
 * An empty result instead moves the presenter on to its next queued request and reports this
 * request's data to the listener as a failure.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

final class BindItemsCallback implements TemplatePresenter.LoadCallback<TemplatePresenter.LoadItem> {

    private final TemplatePresenter presenter;
    private final TemplateData data;

    public BindItemsCallback(TemplatePresenter presenter, TemplateData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onLoaded(List<TemplatePresenter.LoadItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            onEmpty();
        } else {
            presenter.bindItemsInternal(items, data);
        }
    }

    @Override
    public void onEmpty() {
        presenter.onEmpty();
        presenter.notifyFailure(data);
    }
}
