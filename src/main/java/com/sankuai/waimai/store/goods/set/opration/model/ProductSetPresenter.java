/*
 * Drives a paged product-set screen: it resolves the store (Poi), then requests pages of products
 * and pushes the results into a SetOperationView. reset() starts a fresh run by clearing paging
 * state and the accumulated list and bumping a generation counter; refreshPoi() either reuses the
 * cached poi or fetches it, and both paths reach updateView(), which shows the store and calls
 * loadProducts(). loadProducts() builds a request from the filter, category, nextPage and sortType
 * through ProductSetRequestBuilder and, on success, advances nextPage, appends wrapped goods to
 * the shared products list and forwards sort, category, banner and activity data to the view.
 * Replies whose captured generation no longer matches are ignored, so a reset between request and
 * reply discards the stale page. Most methods and callbacks first ask PatchProxy and, when it
 * reports support, dispatch to it and skip their own body.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.entity.ProductSetResponse;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.expose.sort.SortType;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCartAndPoi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.model.request.ProductSetRequest;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductSetPresenter {
    /**
     * Passed to PatchProxy.isSupport on each guarded call to decide whether the method body is
     * replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Network model for both the store call and the product-set call; created lazily by fetchPoi
     * or loadProducts when still null.
     */
    public ProductSetModel loader;
    /**
     * Supplies the set id, scene code, pageNo, totalCount, pageCount and startTime read during
     * loads; replaced wholesale by setParams.
     */
    public ProductSetFilter query;
    /**
     * Products accumulated across pages of the current generation; appended on each successful
     * page and cleared only by reset.
     */
    List<SpuWrapper> products;
    /**
     * Holds the resolved store that is handed to the view's showPoi and showPoiGoods.
     */
    PoiManager poiStore;
    /**
     * Cached store; while null, refreshPoi fetches it over the network instead of reusing it.
     */
    public Poi poi;
    public int sortType;
    /**
     * Page index sent with the next request: 0 after construction or reset, then the last
     * response's currentPage + 1.
     */
    public int nextPage;
    public boolean hasNextPage;
    /**
     * Cleared by reset and by onFinish of a request from the current generation.
     */
    public AtomicBoolean loading;
    /**
     * Incremented by reset; each product request captures it so replies that arrive after a reset
     * are dropped.
     */
    private int generation;
    public SetOperationView callback;
    /**
     * Optional; when set it is sent in the request and its paging fields are updated from every
     * accepted response.
     */
    public GoodsPoiCategory category;
    /**
     * Starts at -1; loadProducts does nothing while sortType equals this value.
     */
    public int requestedSortType;

    /**
     * Starts with no poi, page 0, no next page, the default sort and an empty filter; the loader
     * stays null until first use.
     */
    public ProductSetPresenter(SetOperationView setOperationView) {
        Object[] params = {setOperationView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9522a7478950e581576f2d0913e587fa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9522a7478950e581576f2d0913e587fa");
            return;
        }
        this.nextPage = 0;
        this.poiStore = new PoiManager();
        this.hasNextPage = false;
        this.loading = new AtomicBoolean(false);
        this.poi = null;
        this.products = new ArrayList<>();
        this.sortType = SortType.DEFAULT.code;
        this.requestedSortType = -1;
        this.callback = setOperationView;
        this.query = new ProductSetFilter();
    }

    /**
     * Starts a new load from page 0. Incrementing generation before clearing the list makes any
     * in-flight product reply fail its generation check, so it cannot append onto the cleared
     * list.
     */
    public final void reset() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "67a544c617ddf371552f89ca47a731d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "67a544c617ddf371552f89ca47a731d2");
            return;
        }
        this.loading.set(false);
        this.generation++;
        this.nextPage = 0;
        this.hasNextPage = false;
        this.products.clear();
        // Ends by reaching loadProducts, either directly or once the store fetch succeeds.
        refreshPoi();
    }

    /**
     * The filter that each page's request is built from.
     */
    public final void setParams(ProductSetFilter filter) {
        this.query = filter;
    }

    /**
     * True only when the filter's pageCount is exactly 6; the product callback uses it to suppress
     * the activity text.
     */
    public final boolean isFinished() {
        return this.query.pageCount == 6;
    }

    /**
     * Reuses the cached poi when present, re-registering it with poiStore before updating the
     * view; otherwise the fetch callback does the same once the store arrives.
     */
    private void refreshPoi() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "275a4ce381efe2a58c60e9ed53c5147a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "275a4ce381efe2a58c60e9ed53c5147a");
        } else if (this.poi == null) {
            fetchPoi();
        } else {
            this.poiStore.setPoi(this.poi, 1);
            updateView();
        }
    }

    /**
     * Order matters: the template type is applied to the poi before showPoi hands poiStore to the
     * view, and products are loaded last.
     */
    void updateView() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "752c548aa6cbf35918bf97ca1fe84094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "752c548aa6cbf35918bf97ca1fe84094");
            return;
        }
        applyTemplateType();
        this.callback.showPoi(this.poiStore);
        loadProducts();
    }

    /**
     * Sets template type 4 only when isNewTemplate is true; the null checks leave a missing
     * poiStore or poi untouched.
     */
    private void applyTemplateType() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "81b096756f171ab95cb2f212bc76e645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "81b096756f171ab95cb2f212bc76e645");
            return;
        }
        if (!NullCheckUtil.isNull(this.poiStore) && !NullCheckUtil.isNull(this.poiStore.poi)) {
            Poi poi = this.poiStore.poi;
            if (isNewTemplate() && poi != null) {
                poi.setTemplateType(4);
            }
        }
    }

    /**
     * Requests the store and cart by the filter's productSetId. On success the poi is cached,
     * registered, saved in OrderManager under the set id and the view is updated, which starts the
     * product load; the poi id is saved only for a non-null poi.
     */
    private void fetchPoi() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c18e79bc6f8ceb0aa20084e9f43df4c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c18e79bc6f8ceb0aa20084e9f43df4c7");
            return;
        }
        if (this.loader == null) {
            this.loader = new ProductSetModel(null);
        }
        this.loader.loadShoppingCart(String.valueOf(this.query.productSetId), new ApiCallback<PoiShoppingCartAndPoi>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(PoiShoppingCartAndPoi poiShoppingCartAndPoi) {
                Object[] callbackParams = {poiShoppingCartAndPoi};
                ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "57872b8cd1fee534011bb166542c9657", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "57872b8cd1fee534011bb166542c9657");
                    return;
                }
                // The returned poi may be null; updateView still runs and applyTemplateType's null
                // checks then skip it.
                ProductSetPresenter.this.poi = poiShoppingCartAndPoi.poi;
                ProductSetPresenter.this.poiStore.setPoi(ProductSetPresenter.this.poi, 1);
                OrderManager.getInstance().savePoi(ProductSetPresenter.this.query.productSetId, ProductSetPresenter.this.poi);
                ProductSetPresenter.this.updateView();
                if (poiShoppingCartAndPoi.poi != null) {
                    long poiId = poiShoppingCartAndPoi.poi.id;
                    OrderManager.getInstance().savePoiId(ProductSetPresenter.this.query.productSetId, poiId);
                }
            }

            @Override
            public final void onError(SCApiException exception) {
                Object[] callbackParams = {exception};
                ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "4cea8b92ce4997b3cbaa7bdd304b6ac6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "4cea8b92ce4997b3cbaa7bdd304b6ac6");
                } else if (exception.isTip()) {
                    ProductSetPresenter.this.callback.showTip(exception.message);
                } else {
                    ProductSetPresenter.this.callback.showNotice(exception.message);
                }
            }

            @Override
            public final void onStart() {
                Object[] callbackParams = new Object[0];
                ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "a84bbae56f05fb8b22066d59e250e25b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "a84bbae56f05fb8b22066d59e250e25b");
                    return;
                }
                super.onStart();
                // The view is told setLoading(false) as the store request starts.
                ProductSetPresenter.this.callback.setLoading(false);
            }
        });
    }

    /**
     * Returns without a request when sortType equals requestedSortType or the builder returns
     * null. With the initial values, sortType is SortType.DEFAULT.code and requestedSortType is
     * -1, so the first call proceeds unless that code is -1.
     */
    public void loadProducts() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e8e3a21fb5b096f3fa471432b5c3ee79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e8e3a21fb5b096f3fa471432b5c3ee79");
        } else if (this.sortType == this.requestedSortType) {
        } else {
            boolean isNewTemplate = isNewTemplate();
            // The literal true is sent as extraEnabled; nextPage and sortType come from presenter
            // state, everything else from query.
            ProductSetRequest request = ProductSetRequestBuilder.buildRequest(this.query, this.category, this.nextPage, isNewTemplate, true, this.sortType);
            if (request == null) {
                return;
            }
            if (this.loader == null) {
                this.loader = new ProductSetModel(null);
            }
            // Captured so the callbacks can tell whether reset ran while this request was in
            // flight.
            final int requestGeneration = this.generation;
            this.loader.loadProductSet(request, new ApiCallback<ProductSetResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(ProductSetResponse response) {
                    Object[] callbackParams = {response};
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "80b7cdc95d72dc2dcf115a9076f0adc6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "80b7cdc95d72dc2dcf115a9076f0adc6");
                        return;
                    }
                    // Stale reply from before a reset: dropped without touching any state or the
                    // view.
                    if (requestGeneration != ProductSetPresenter.this.generation) {
                        return;
                    }
                    final ProductSetPresenter productSetPresenter = ProductSetPresenter.this;
                    Object[] updateParams = {response};
                    ChangeQuickRedirect updateRedirect = ProductSetPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(updateParams, productSetPresenter, updateRedirect, false, "dbb9a072025b221b9ef23cedf03a94d2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(updateParams, productSetPresenter, updateRedirect, false, "dbb9a072025b221b9ef23cedf03a94d2");
                        return;
                    }
                    // Category paging mirrors the presenter's own: a response with currentPage 2
                    // stores currentPage 3, plus the same hasNextPage and productCount.
                    if (productSetPresenter.category != null) {
                        productSetPresenter.category.hasNextPage = response.hasNextPage;
                        productSetPresenter.category.currentPage = response.currentPage + 1;
                        productSetPresenter.category.productCount = response.productCount;
                    }
                    Object[] buttonParams = {response};
                    ChangeQuickRedirect buttonRedirect = ProductSetPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(buttonParams, productSetPresenter, buttonRedirect, false, "2555a1ed04fc613b3064b3c3e8092951", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(buttonParams, productSetPresenter, buttonRedirect, false, "2555a1ed04fc613b3064b3c3e8092951");
                    } else {
                        productSetPresenter.callback.showCategoryList(response.productSetButtonEntities);
                    }
                    // The next request asks for the page after the one just returned; hasNextPage
                    // is copied unchanged.
                    productSetPresenter.hasNextPage = response.hasNextPage;
                    productSetPresenter.nextPage = response.currentPage + 1;
                    Object[] sortParams = {response};
                    ChangeQuickRedirect sortRedirect = ProductSetPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(sortParams, productSetPresenter, sortRedirect, false, "4ddf759a857c5118f9052e8eb15ed917", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(sortParams, productSetPresenter, sortRedirect, false, "4ddf759a857c5118f9052e8eb15ed917");
                    } else {
                        // Passes whether the sort view should show, together with the active
                        // sortType.
                        productSetPresenter.callback.setLoadingState(response.isShowSortView, productSetPresenter.sortType);
                    }
                    Object[] listParams = {response};
                    ChangeQuickRedirect listRedirect = ProductSetPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(listParams, productSetPresenter, listRedirect, false, "ce741557cd5bfa3dc8596cdc31027b9f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(listParams, productSetPresenter, listRedirect, false, "ce741557cd5bfa3dc8596cdc31027b9f");
                    } else {
                        // With exactly one item in the set every wrapper gets viewType 3;
                        // otherwise each gets viewType 2.
                        boolean onlyOne = productSetPresenter.query.totalCount == 1;
                        if (!CollectionUtils2.isEmpty(response.productSpuList)) {
                            List<GoodsSpu> list = response.productSpuList;
                            final int size = CollectionUtils2.size(list);
                            for (int i = 0; i < size; i++) {
                                GoodsSpu goodsSpu = list.get(i);
                                // Null entries are skipped, so the list can grow by fewer items
                                // than the page returned.
                                if (!NullCheckUtil.isNull(goodsSpu)) {
                                    SpuWrapper item = new SpuWrapper(goodsSpu);
                                    if (onlyOne) {
                                        item.viewType = 3;
                                    } else {
                                        item.viewType = 2;
                                    }
                                    productSetPresenter.products.add(item);
                                }
                            }
                            // The whole accumulated list is sent, not only this page's items.
                            productSetPresenter.callback.showPoiGoods(productSetPresenter.poiStore, productSetPresenter.products);
                        } else {
                            // An empty or missing page list calls clearData instead of showing
                            // goods.
                            productSetPresenter.callback.clearData();
                        }
                    }
                    Object[] bannerParams = {response};
                    ChangeQuickRedirect bannerRedirect = ProductSetPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(bannerParams, productSetPresenter, bannerRedirect, false, "6da17ba792b8793a9c074b79488338d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(bannerParams, productSetPresenter, bannerRedirect, false, "6da17ba792b8793a9c074b79488338d6");
                    } else if (-1 == productSetPresenter.query.pageNo) {
                        if (!CollectionUtils2.isEmpty(response.bannerList)) {
                            ProductSetResponse.OpBanner opBanner = response.bannerList.get(0);
                            productSetPresenter.callback.showDialog(opBanner.picUrl, opBanner.scheme);
                        }
                    } else {
                        // On the other path the activity text is shown unless isFinished is true,
                        // and startTime always goes to showSetId.
                        if (!NullCheckUtil.isNull(response.activityInfo) && !productSetPresenter.isFinished()) {
                            ProductSetResponse.ActivityInfo activityInfo = response.activityInfo;
                            productSetPresenter.callback.showError(activityInfo.activityText);
                        }
                        productSetPresenter.callback.showSetId(productSetPresenter.query.startTime);
                    }
                }

                @Override
                public final void onError(SCApiException exception) {
                    Object[] callbackParams = {exception};
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "e79ce36866f9fff275d647baf1417ad4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "e79ce36866f9fff275d647baf1417ad4");
                        return;
                    }
                    // Base handling runs first, then the message is routed by isTip the same way
                    // as in fetchPoi.
                    super.onError(exception);
                    if (exception.isTip()) {
                        ProductSetPresenter.this.callback.showTip(exception.message);
                    } else {
                        ProductSetPresenter.this.callback.showNotice(exception.message);
                    }
                }

                @Override
                public final void onStart() {
                    Object[] callbackParams = new Object[0];
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "89afbaef48e062d80d1843a8e30071c3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "89afbaef48e062d80d1843a8e30071c3");
                        return;
                    }
                    // Example: on the first page nextPage is 0, so setLoading(false); after a
                    // reply with currentPage 0, nextPage is 1 and the next start calls
                    // setLoading(true).
                    ProductSetPresenter.this.callback.setLoading(ProductSetPresenter.this.nextPage != 0);
                }

                @Override
                public final void onFinish() {
                    Object[] callbackParams = new Object[0];
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackParams, this, callbackRedirect, false, "51d24375bda316cf7a3016b488e7797f", 4611686018427387904L)) {
                        // A request from an earlier generation leaves the flag alone, since reset
                        // has already set it to false.
                        PatchProxy.accessDispatch(callbackParams, this, callbackRedirect, false, "51d24375bda316cf7a3016b488e7797f");
                    } else if (requestGeneration == ProductSetPresenter.this.generation) {
                        // Clears the loading flag when the current request ends.
                        ProductSetPresenter.this.loading.set(false);
                    }
                }
            });
        }
    }

    /**
     * New template means the filter's sceneCode is exactly the string "1"; a null sceneCode counts
     * as false.
     */
    private boolean isNewTemplate() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "d540b1786d84eceee828f25251021c74", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "d540b1786d84eceee828f25251021c74")).booleanValue() : "1".equals(this.query.sceneCode);
    }
}
