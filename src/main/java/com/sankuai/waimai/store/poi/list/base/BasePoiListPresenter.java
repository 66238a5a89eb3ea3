package com.sankuai.waimai.store.poi.list.base;

import com.sankuai.waimai.store.poi.list.callback.PoiListCallback;

/**
 * A store list page's presenter: it keeps the page's callback and answers the page's action bar.
 * A presenter with no page (a null callback) does nothing on its taps.
 */
public abstract class BasePoiListPresenter<T> implements PoiListCallback {
    protected final T callback;

    public BasePoiListPresenter(T callback) {
        this.callback = callback;
    }

    @Override
    public String getPageId() {
        return getClass().getSimpleName();
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onMoreClick() {
    }
}
