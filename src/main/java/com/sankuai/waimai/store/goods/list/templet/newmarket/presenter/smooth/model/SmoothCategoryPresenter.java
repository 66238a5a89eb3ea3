/*
 * Serves a category's goods list from a per-category cache of spu ids and spu objects, and
 * requests from the network only the spus the cache lacks. All id and spu queries are answered by
 * the CategorySpuModel in smoothModel, and network calls go through a SmoothSpuPresenter that is
 * handed this presenter as its receiver. loadMore picks one of three paths: a full load when the
 * category has no cached ids, an asynchronous ready check when every id the loader asks for is
 * cached, or a request for just the missing ids. onSpuResponse stores each reply in the model and
 * calls loadMore again until isDataReady holds.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.smooth.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.GoodsListPresenterBase;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.GoodsListState;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.SpuPresenterBase;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.List;

public final class SmoothCategoryPresenter extends GoodsListPresenterBase {
    /**
     * Hook checked at the top of each method: when PatchProxy.isSupport accepts it, the call goes
     * to PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the only store of fetched ids and spus in this class, and the query methods,
     * loadMore and onSpuResponse all share it.
     */
    private CategorySpuModel smoothModel;
    /**
     * Sends the spu requests, and its context is also the context for the asynchronous ready check
     * in loadMore.
     */
    private SmoothSpuPresenter spuPresenter;

    public SmoothCategoryPresenter(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Both collaborators are created here, so the other methods use them without null checks.
        this.smoothModel = new CategorySpuModel();
        this.spuPresenter = new SmoothSpuPresenter(str);
    }

    /**
     * This method and the three after it only forward to smoothModel, so their results reflect
     * whatever setSpus last stored for the category.
     */
    @Override
    public final List<Long> getSpuIdsFor(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu) {
        Object[] objArr = {goodsPoiCategory, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return this.smoothModel.getSpuIdsFor(goodsPoiCategory, goodsSpu);
    }

    @Override
    public final List<Long> getLoadedSpuIds(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu) {
        Object[] objArr = {goodsPoiCategory, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return this.smoothModel.getLoadedSpuIds(goodsPoiCategory, goodsSpu);
    }

    @Override
    public final List<Long> getSpuIdList(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return this.smoothModel.getSpuIdList(goodsPoiCategory);
    }

    @Override
    public final List<Long> getUnloadedSpuIds(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return this.smoothModel.getUnloadedSpuIds(goodsPoiCategory);
    }

    @Override
    public final void updateCategorySpus(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (goodsPoiCategory != null) {
            this.smoothModel.setSpus(goodsPoiCategory, goodsPoiCategory.spuIds, goodsPoiCategory.spus);
        }
    }

    @Override
    public final List<GoodsSpu> getSpusByIds(GoodsPoiCategory goodsPoiCategory, List<Long> list) {
        Object[] objArr = {goodsPoiCategory, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return this.smoothModel.getSpusByIds(goodsPoiCategory, list);
    }

    @Override
    public final void loadMore(@NonNull final GoodsListState goodsListState) {
        boolean hasCachedIds;
        Object[] objArr = {goodsListState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        GoodsPoiCategory category = goodsListState.getCategory();
        CategorySpuModel categorySpuModel = this.smoothModel;
        Object[] objArr2 = {category};
        ChangeQuickRedirect changeQuickRedirect2 = CategorySpuModel.patchRedirect;
        if (PatchProxy.isSupport(objArr2, categorySpuModel, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            hasCachedIds = ((Boolean) PatchProxy.accessDispatch(objArr2, categorySpuModel, changeQuickRedirect2, false, "")).booleanValue();
        } else {
            // Without a redirect, hasCachedIds becomes true only when the model has a cache entry
            // for the category and that entry's spuIds list is non-empty; a missing entry and an
            // empty list both leave it false.
            hasCachedIds = false;
            CategorySpuModel.CategorySpuCache cache = categorySpuModel.getCache(category);
            if (cache != null) {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = CategorySpuModel.CategorySpuCache.patchRedirect;
                if (PatchProxy.isSupport(objArr3, cache, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    hasCachedIds = ((Boolean) PatchProxy.accessDispatch(objArr3, cache, changeQuickRedirect3, false, "")).booleanValue();
                } else if (!cache.spuIds.isEmpty()) {
                    hasCachedIds = true;
                }
            }
        }
        // With no cached ids there is nothing to filter the loader's ids against, so the full load
        // through startSpuLoad runs instead.
        if (!hasCachedIds) {
            startSpuLoad(goodsListState);
            return;
        }
        // The loader decides which ids the next step needs; the rest of the method compares these
        // ids with the cache.
        List<Long> spuIds = goodsListState.spuLoader.getSpuIds(goodsListState);
        CategorySpuModel categorySpuModel2 = this.smoothModel;
        Object[] objArr4 = {category, spuIds};
        ChangeQuickRedirect changeQuickRedirect4 = CategorySpuModel.patchRedirect;
        boolean allLoaded;
        if (PatchProxy.isSupport(objArr4, categorySpuModel2, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            allLoaded = (Boolean) PatchProxy.accessDispatch(objArr4, categorySpuModel2, changeQuickRedirect4, false, "");
        } else {
            CategorySpuModel.CategorySpuCache cache = categorySpuModel2.getCache(category);
            // A missing cache entry counts as not loaded; otherwise allLoaded is true when
            // getUnloadedIds returns an empty list, e.g. asking for ids 1, 2 and 3 with all three
            // cached gives no unloaded ids, so allLoaded is true.
            allLoaded = cache == null ? false : CollectionUtils2.isEmpty(cache.getUnloadedIds(spuIds));
        }
        if (allLoaded) {
            // All requested spus are cached already, so no request is needed
            AsyncTaskRunner.runAsync(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    // The check runs as a task through AsyncTaskRunner with spuPresenter's
                    // context, not inline in loadMore.
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (SmoothCategoryPresenter.this.isDataReady(goodsListState)) {
                        SmoothCategoryPresenter.this.onDataReady();
                    } else {
                        // When the cached spus still do not satisfy isDataReady, the loader is
                        // restarted and told the spus changed, and only after that is onNoData
                        // reported.
                        goodsListState.spuLoader.startSpuLoad(goodsListState);
                        goodsListState.spuLoader.notifySpuChanged(goodsListState);
                        SmoothCategoryPresenter.this.onNoData();
                    }
                }
            }, this.spuPresenter.context);
            return;
        }
        CategorySpuModel categorySpuModel3 = this.smoothModel;
        Object[] objArr5 = {category, spuIds};
        ChangeQuickRedirect changeQuickRedirect5 = CategorySpuModel.patchRedirect;
        List<Long> filterSpuIds;
        if (PatchProxy.isSupport(objArr5, categorySpuModel3, changeQuickRedirect5, false, "", 4611686018427387904L)) {
            filterSpuIds = (List) PatchProxy.accessDispatch(objArr5, categorySpuModel3, changeQuickRedirect5, false, "");
        } else {
            // With no cache entry an empty list of ids is sent; otherwise
            // CategorySpuCache.filterSpuIds narrows the loader's ids against the cache.
            CategorySpuModel.CategorySpuCache cache = categorySpuModel3.getCache(category);
            if (cache == null) {
                filterSpuIds = new ArrayList<>();
            } else {
                filterSpuIds = CategorySpuModel.CategorySpuCache.filterSpuIds(cache, spuIds);
            }
        }
        SpuPresenterBase smoothSpuPresenter = this.spuPresenter;
        Object[] objArr6 = {goodsListState, filterSpuIds, this};
        ChangeQuickRedirect changeQuickRedirect6 = SmoothSpuPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr6, smoothSpuPresenter, changeQuickRedirect6, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, smoothSpuPresenter, changeQuickRedirect6, false, "");
            return;
        }
        // The request takes the category read again from the state, the request id as a string,
        // the category's tag and type, and the filtered ids, and the SpuCallback is given this
        // presenter.
        GoodsPoiCategory category2 = goodsListState.getCategory();
        SGApiClient.create(smoothSpuPresenter.context).requestSpus(String.valueOf(goodsListState.requestId), category2.tag, category2.type, filterSpuIds, smoothSpuPresenter.new SpuCallback(goodsListState, this, false));
    }

    @Override
    public final void startSpuLoad(@NonNull GoodsListState goodsListState) {
        Object[] objArr = {goodsListState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // A full load goes to spuPresenter.loadSpus with this presenter as the receiver.
            this.spuPresenter.loadSpus(goodsListState, this);
        }
    }

    @Override
    public final void onSpuResponse(@NonNull GoodsListState goodsListState, @NonNull SpuProductsResponse spuProductsResponse) {
        Object[] objArr = {goodsListState, spuProductsResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (CollectionUtils2.isEmpty(spuProductsResponse.productSpuList) && CollectionUtils2.isEmpty(spuProductsResponse.spuIds)) {
            onNoData();
        } else {
            this.smoothModel.setSpus(goodsListState.getCategory(), spuProductsResponse.spuIds, spuProductsResponse.productSpuList);
            // After the reply is stored, either the data is ready or loadMore runs again and sees
            // the newly cached ids.
            if (isDataReady(goodsListState)) {
                onDataReady();
            } else {
                loadMore(goodsListState);
            }
        }
    }
}
