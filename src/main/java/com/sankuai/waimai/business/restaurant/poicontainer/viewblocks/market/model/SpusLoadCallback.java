/*
 * Handles a loader result that replaces a category's goods, recording the sort type used. On
 * success it overwrites the category's list, page and paging fields and its sortType, rather than
 * appending. It then reports the new page with loadNextPage false. Errors pass through with
 * loadNextPage false.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class SpusLoadCallback implements GoodsLoader.LoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final CategoryGoodsManager manager;
    public final GoodsPoiCategory category;
    public final int sortType;
    public final CategoryGoodsManager.DataCallback callback;

    public SpusLoadCallback(CategoryGoodsManager manager, GoodsPoiCategory category, int sortType, CategoryGoodsManager.DataCallback callback) {
        this.manager = manager;
        this.category = category;
        this.sortType = sortType;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<GoodsSpu> spus, int currentPage, boolean hasNextPage) {
        Object[] objArr = {spus, Integer.valueOf(currentPage), Byte.valueOf(hasNextPage ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7e0e39b417b4df6c6ae1dbb9b81d0bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7e0e39b417b4df6c6ae1dbb9b81d0bf");
            return;
        }
        // A second redirect check runs against the manager, with sortType among its arguments. If
        // that redirect takes the call, the category fields are not written here, but the success
        // callback below still fires.
        Object[] setArgs = {category, spus, Integer.valueOf(currentPage), Byte.valueOf(hasNextPage ? (byte) 1 : 0), Integer.valueOf(sortType)};
        ChangeQuickRedirect managerRedirect = CategoryGoodsManager.patchRedirect;
        if (PatchProxy.isSupport(setArgs, manager, managerRedirect, false, "8aa93dd630c436feb440d4cbf0c59ba7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(setArgs, manager, managerRedirect, false, "8aa93dd630c436feb440d4cbf0c59ba7");
        } else {
            // 整体替换该分类的商品列表并记录排序方式
            category.spus = spus;
            category.currentPage = currentPage;
            category.hasNextPage = hasNextPage;
            category.sortType = sortType;
        }
        // The raw spus are reported, not manager.getSpus, so an empty page reaches the callback as
        // an empty list instead of null.
        this.callback.onSuccess(this.category, spus, false);
    }

    @Override
    public final void onError(@NonNull String errorMessage) {
        Object[] objArr = {errorMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f1d21a2477197544da0686a1e2a9e06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f1d21a2477197544da0686a1e2a9e06");
        } else {
            this.callback.onError(this.category, errorMessage, false);
        }
    }
}
