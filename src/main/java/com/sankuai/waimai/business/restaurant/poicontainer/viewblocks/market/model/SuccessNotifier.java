/*
 * A Runnable that, when run, hands a stored category and goods list to DataCallback.onSuccess with
 * loadNextPage false. All values are captured at construction, so the callback sees the list as it
 * is when run() executes. Posted to CategoryGoodsManager.mainHandler, the callback runs on the
 * main thread.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;

import java.util.List;

public final class SuccessNotifier implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final GoodsPoiCategory category;
    /**
     * A raw List, passed to the callback unchanged.
     */
    public final List spus;
    public final CategoryGoodsManager manager;
    public final CategoryGoodsManager.DataCallback callback;

    public SuccessNotifier(CategoryGoodsManager manager, CategoryGoodsManager.DataCallback callback, GoodsPoiCategory category, List spus) {
        this.manager = manager;
        this.callback = callback;
        this.category = category;
        this.spus = spus;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfe9e0f888947b81c1530c4c29bb5805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfe9e0f888947b81c1530c4c29bb5805");
        } else {
            this.callback.onSuccess(this.category, this.spus, false);
        }
    }
}
