package com.sankuai.waimai.store.goods.list.base;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * Base for presenters built from a GoodsListContext. delegate must be non-null because its
 * activity is read before any field is set.
 */
public class GoodsListBasePresenter extends BaseBlock {

    public GoodsListContext delegate;
    public PoiManager poiManager;

    public GoodsListBasePresenter(@NonNull GoodsListContext delegate) {
        super(delegate.getActivity());
        this.delegate = delegate;
        // The PoiManager reference is captured once here; a different instance returned by the
        // delegate later is not picked up.
        this.poiManager = delegate.getPoiManager();
    }

    /**
     * The page shows or hides its location entry (a presenter that has one shows it).
     */
    public void showLocationIcon() {
    }

    public void hideLocationIcon() {
    }
}
