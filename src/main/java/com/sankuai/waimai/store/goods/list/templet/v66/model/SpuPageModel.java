/*
 * Pages product SPUs into a per-category cache and serves them to the goods list through
 * ContentCallback. dispatchSpuRequest builds a CategoryFilterState for the category's next page,
 * and dispatchLoad replays cached content when it can. Both paths fall back to fetchSpuPage, which
 * writes the response into spuDataHelper, copies paging and sort data onto the category, and calls
 * loadSuccess or loadFailure. The inherited loading flag is shared state: it is set before any
 * load starts and cleared in onFinish, and it blocks overlapping dispatchSpuRequest calls. hasSpu,
 * indexOfSpu and getSpuList only read the cache.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

import java.util.Collection;
import java.util.List;

/**
 * 商品SPU分页加载模型，按分类缓存已拉取的商品
 */
public final class SpuPageModel extends AbstractShopContentModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-category SPU cache, built in the constructor. fetchSpuPage and bindSpus write to it, and
     * dispatchLoad and getSpuList read from it.
     */
    CategoryModelManager spuDataHelper;

    public SpuPageModel(GoodsListContext goodsListContext) {
        super(goodsListContext);

        /**
         * 初始化工作：初始化Manager
         */
        Object[] objArr = {goodsListContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patch runs instead and the body is
        // skipped. The methods below open with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c88f37fed53ebc81e1cd69069292e838", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c88f37fed53ebc81e1cd69069292e838");
        } else {
            // Created only on the unpatched path. Every other method reads this field without a
            // null check.
            this.spuDataHelper = new CategoryModelManager();
        }
    }

    /**
     * 调用Spu接口拉取对应分类的下一页数据
     */
    @Override
    public boolean dispatchSpuRequest(int index, GoodsPoiCategory previousCategory, GoodsPoiCategory category, @NonNull AbstractShopContentModel.ContentCallback callback, GoodsSpu defaultSpu) {

        /**
         * 校验，如果当前处于拉取数据状态，则返回false
         */
        Object[] objArr = {Integer.valueOf(index), previousCategory, category, callback, defaultSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a769fd01248468430932784f0f5498d5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a769fd01248468430932784f0f5498d5")).booleanValue();
        } else if (category == null || this.loading) {
            return false;
        } else {
            // Set before the request is built so a second call made before onFinish returns false.
            this.loading = true;

            /**
             * 封装拉取数据所需信息
             */
            CategoryFilterState categoryFilterState = new CategoryFilterState();
            categoryFilterState.index = index;
            categoryFilterState.previousCategory = previousCategory;
            // A fixed sort type of 1. onSuccess copies it onto the category as its sortType.
            categoryFilterState.sortType = 1;
            categoryFilterState.category = category;
            // The shop id goes in as a decimal string, so a poiId of 12345 becomes "12345".
            categoryFilterState.name = String.valueOf(this.poiId);
            // Asks for the page after the last one loaded. A category whose currentPage is 2
            // requests 3, and onSuccess then overwrites currentPage with the server's value.
            categoryFilterState.count = category.currentPage + 1;

            /**
             * 调用具体拉取网络数据的方法
             */
            fetchSpuPage(categoryFilterState, callback);
            // true means only that a request was started. Its result arrives later through the
            // callback.
            return true;
        }
    }

    /**
     * 如果这个分类已经有数据了，就不用重新请求了
     */
    @Override
    public void dispatchLoad(CategoryFilterState categoryFilterState, @NonNull AbstractShopContentModel.ContentCallback callback, GoodsSpu goodsSpu) {
        // Records whether the cached path took over. It stays false for an inactive category,
        // which then goes to the network.
        boolean z = false;
        Object[] objArr = {categoryFilterState, callback, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e08ddfb208854fb95d049b7959b12a98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e08ddfb208854fb95d049b7959b12a98");
            return;
        }

        /**
         * 设置当前正在请求状态
         */
        this.loading = true;

        /**
         * 如果当前分类有数据在本地缓存中，就加载本地缓存中的数据，否则重新请求网络
         */
        if (categoryFilterState.isCurrentCategoryActive()) {
            // Only an active category consults the cache. Any other category always goes to the
            // network.
            GoodsWindow categoryContent = this.spuDataHelper.getCategoryContent(categoryFilterState.category);
            Object[] objArr2 = {categoryFilterState, callback, categoryContent};
            ChangeQuickRedirect changeQuickRedirect3 = AbstractShopContentModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d0744a4a3a683a63af8a881b217634c5", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d0744a4a3a683a63af8a881b217634c5")).booleanValue();
            } else if (categoryContent.hasSpusWithoutIndexes()) {
                // Delivers the cached window on a background task instead of issuing a network
                // request.
                AsyncTaskRunner.execute(new AbstractShopContentModel.CachedLoadTask(this, categoryFilterState, categoryContent, callback), null);
                z = true;
            }
            // When the cached task was started, returning here keeps a network fetch from also
            // starting for the same category.
            if (z) {
                return;
            }
        }
        // Reached when the category is inactive or the cache can't serve it. loading is already
        // true, so dispatchSpuRequest stays blocked until onFinish.
        fetchSpuPage(categoryFilterState, callback);
    }

    /**
     * 拉取数据：传入CategoryFilterState相关信息请求网络数据即可
     * 将拉取到的数据存入对应分类（request.index == 7时走单独的存储分支），
     * 更新分类的分页与排序信息，最后再调用
     * this.loadSuccess(request, response.productSpuList, callback);
     */
    private void fetchSpuPage(CategoryFilterState request, @NonNull AbstractShopContentModel.ContentCallback callback) {
        Object[] objArr = {request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98ca7c24a58dd23398913e9cebf53857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98ca7c24a58dd23398913e9cebf53857");
        } else {
            // The request runs asynchronously. The callback closes over request and callback, so
            // the same CategoryFilterState object is mutated on success.
            GoodsListLoader.loadGoods(this.delegateKey, request, new ApiCallback<SpuProductsResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.store.base.net.ApiCallback
                public final void onStart() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "69f3f95ef3cbf7f5a456491bbab0e52f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "69f3f95ef3cbf7f5a456491bbab0e52f");
                    }
                }

                @Override // com.sankuai.waimai.store.base.net.ApiCallback
                public final void onSuccess(SpuProductsResponse spuProductsResponse) {
                    SpuProductsResponse spuProductsResponse2 = spuProductsResponse;
                    Object[] objArr2 = {spuProductsResponse2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "38aee0b75122c5f896f54f5c538d4fde", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "38aee0b75122c5f896f54f5c538d4fde");
                        return;
                    }
                    // Requests with index 7 are stored through storeCategory with the flag true.
                    // Every other index goes through updateCategory.
                    if (request.index == 7) {
                        CategoryModelManager categoryModelManager = SpuPageModel.this.spuDataHelper;
                        GoodsPoiCategory goodsPoiCategory = request.category;
                        List<GoodsSpu> list = spuProductsResponse2.productSpuList;
                        Object[] objArr3 = {goodsPoiCategory, list};
                        ChangeQuickRedirect changeQuickRedirect3 = CategoryModelManager.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, categoryModelManager, changeQuickRedirect3, false, "f167ac88e49c359c98471f21947050d9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, categoryModelManager, changeQuickRedirect3, false, "f167ac88e49c359c98471f21947050d9");
                        } else {
                            // Calls storeCategory on the manager directly. The surrounding check
                            // is the same patch redirection for that method.
                            categoryModelManager.storeCategory(goodsPoiCategory, list, true);
                        }
                    } else {
                        // Merges the returned page into this category's cached window.
                        SpuPageModel.this.spuDataHelper.updateCategory(request.category, spuProductsResponse2.productSpuList);
                    }
                    // Paging and sort state are copied onto the shared category object before
                    // loadSuccess. A later dispatchSpuRequest therefore derives count from the
                    // page the server just returned.
                    request.category.currentPage = spuProductsResponse2.currentPage;
                    request.category.hasNextPage = spuProductsResponse2.hasNextPage;
                    request.category.sortType = request.sortType;
                    request.category.sortList = spuProductsResponse2.sortList;
                    // The callback runs only after the cache has been updated, so any lookup made
                    // from it sees the new SPUs.
                    SpuPageModel.this.loadSuccess(request, spuProductsResponse2.productSpuList, callback);
                }

                @Override // com.sankuai.waimai.store.base.net.ApiCallback
                public final void onFailure(SCApiException sCApiException) {
                    Object[] objArr2 = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6da163d603f8c84409bf45b0fa2b3135", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6da163d603f8c84409bf45b0fa2b3135");
                    } else {
                        // The cache and the category's paging fields are left untouched on
                        // failure. A retry therefore requests the same page again.
                        SpuPageModel.this.loadFailure(request, sCApiException, callback);
                    }
                }

                @Override // com.sankuai.waimai.store.base.net.ApiCallback
                public final void onFinish() {
                    // Clears the flag set by both dispatch methods so that dispatchSpuRequest
                    // accepts new requests again.
                    SpuPageModel.this.loading = false;
                }
            });
        }
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel
    public final void bindSpus(GoodsPoiCategory category, List<GoodsSpu> spus, List<Long> spuIds) {
        Object[] objArr = {category, spus, spuIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85b8a389d62a1a19fa5087bf81cd2670", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85b8a389d62a1a19fa5087bf81cd2670");
            return;
        }
        // Refreshes the cache from the passed spu list.
        this.spuDataHelper.updateCategory(category, spus);
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel
    public final GoodsPoiCategory resolveCategory(GoodsPoiCategory goodsPoiCategory, GoodsPoiCategory goodsPoiCategory2, boolean z) {
        // Returns null for every input.
        return null;
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel
    public final boolean updateSpu(GoodsPoiCategory goodsPoiCategory, boolean z, GoodsSpu goodsSpu) {
        // Returns false for every input, and the cache is not changed.
        return false;
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel
    public final boolean hasSpu(GoodsPoiCategory category, long spuId) {
        Object[] objArr = {category, new Long(spuId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "170af097c44fcd851d5577b6dcc7af34", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "170af097c44fcd851d5577b6dcc7af34")).booleanValue();
        }
        // getSpuList returns null for an empty window, so the emptiness check below covers both
        // cases.
        List<GoodsSpu> spuList = getSpuList(category);
        if (CollectionUtils2.isEmpty(spuList)) {
            return false;
        }
        for (GoodsSpu goodsSpu : spuList) {
            // Null entries are skipped. The match is by id alone, and the first hit ends the scan.
            if (goodsSpu != null && spuId == goodsSpu.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override // com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel
    public final int indexOfSpu(GoodsPoiCategory category, GoodsSpu goodsSpu) {
        Object[] objArr = {category, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89d4de363c9e7abada23ef3f099e99ef", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89d4de363c9e7abada23ef3f099e99ef")).intValue();
        }
        List<GoodsSpu> spuList = getSpuList(category);
        // An empty or absent cache yields 0. Otherwise List.indexOf compares with equals and
        // returns -1 when the SPU is not in the window.
        return CollectionUtils2.isNotEmpty((Collection) spuList) ? spuList.indexOf(goodsSpu) : 0;
    }

    @Nullable
    private List<GoodsSpu> getSpuList(@NonNull GoodsPoiCategory category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "288dbb252a09e668a1de321ffec47e6a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "288dbb252a09e668a1de321ffec47e6a");
        }
        GoodsWindow categoryContent = this.spuDataHelper.getCategoryContent(category);
        // An empty spus list is turned into null, so callers have to handle null instead of an
        // empty list.
        if (CollectionUtils2.isNotEmpty((Collection) categoryContent.spus)) {
            return categoryContent.spus;
        }
        // The category argument must be non-null, because getCategoryContent and the spus read
        // above use it without a check.
        return null;
    }
}
