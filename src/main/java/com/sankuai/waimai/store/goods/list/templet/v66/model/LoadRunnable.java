/*
 * Runnable form of the cached-goods handoff: when run, it passes the window's spus, with the
 * stored state and callback, to the model's loadSuccess.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

public final class LoadRunnable implements Runnable {
    public final AbstractShopContentModel model;
    public final CategoryFilterState state;
    public final GoodsWindow window;
    public final AbstractShopContentModel.ContentCallback callback;

    public LoadRunnable(AbstractShopContentModel model, CategoryFilterState state, GoodsWindow window, AbstractShopContentModel.ContentCallback callback) {
        this.model = model;
        this.state = state;
        this.window = window;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // window.spus is read when run executes, not at construction.
        model.loadSuccess(state, window.spus, callback);
    }
}
