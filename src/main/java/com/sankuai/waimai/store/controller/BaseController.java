/*
 * Serves as the base for header controllers. At construction it stores the delegate together with
 * the delegate's PoiManager and Activity. Subclasses override bindView to find their views.
 */
package com.sankuai.waimai.store.controller;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

public abstract class BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GoodsListContext delegate;
    public PoiManager poiManager;
    public Activity activity;

    /**
     * The manager and activity are read once here, so later changes on the delegate don't show up
     * in these fields. The delegate must not be null.
     */
    public BaseController(GoodsListContext delegate) {
        this.delegate = delegate;
        this.poiManager = delegate.getPoiManager();
        this.activity = delegate.getActivity();
    }

    public void bindView(View blockView) {
        // Override if needed
    }
}
