/*
 * Bridges a GoodsLoader page result into CategoryGoodsManager.DataCallback for one category. On
 * success, it first appends the page to the category's cached list. It then reports the whole
 * cached list, not just the new page, with loadNextPage true. An error is passed straight through,
 * also with loadNextPage true.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class FirstPageCallback implements GoodsLoader.LoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final CategoryGoodsManager manager;
    public final GoodsPoiCategory category;
    public final CategoryGoodsManager.DataCallback callback;

    public FirstPageCallback(CategoryGoodsManager manager, GoodsPoiCategory category, CategoryGoodsManager.DataCallback callback) {
        this.manager = manager;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<GoodsSpu> spus, int currentPage, boolean hasNextPage) {
        Object[] objArr = {spus, Integer.valueOf(currentPage), Byte.valueOf(hasNextPage ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73c18cb336be4a8c215e40be2ab2df40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73c18cb336be4a8c215e40be2ab2df40");
            return;
        }
        // The append must happen before getSpus, so the reported list already includes this page.
        // If the cache is still empty after appending, getSpus returns null and the callback
        // receives null.
        manager.appendSpus(this.category, spus, currentPage, hasNextPage);
        this.callback.onSuccess(this.category, manager.getSpus(this.category), true);
    }

    @Override
    public final void onError(@NonNull String errorMessage) {
        Object[] objArr = {errorMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f987068d2fac942a6d09c5235e9f3a40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f987068d2fac942a6d09c5235e9f3a40");
        } else {
            this.callback.onError(this.category, errorMessage, true);
        }
    }
}
