/*
 * Loads a store's category-scoped product data for a channel page and keeps a cached copy of the
 * category list between loads. loadCategory records the chosen index and selected category code in
 * params, tells the view, and starts a full fetchPoiVerticality request. On success it updates
 * hasMore and rankTraceId in the shared params; for template code 1 it also publishes sort items
 * to the HomeSortManager singleton and either reuses or replaces the cached categories.
 * isCategoryEmpty reads the most recent response, including a fallback response, to say whether
 * any categories are available.
 */
package com.sankuai.waimai.store.poi.list.newp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader;
import com.sankuai.waimai.store.poi.list.newp.contract.PoiCategoryContract;
import com.sankuai.waimai.store.poi.list.newp.contract.ChannelContract;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.widgets.filterbar.home.HomeSortManager;

import java.util.List;

public final class PoiVerticalityPresenter implements PoiCategoryContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Category list cached from an earlier template-1 success; it is reused only while
     * categoryVersion still matches params.categoryVersion.
     */
    List<CategoryInfo> categoryInfos;
    /**
     * The params.categoryVersion that was current when categoryInfos was cached.
     */
    int categoryVersion;
    ChannelContract.ChannelListCallback view;
    PoiVerticalityDataResponse verticalityData;
    private PoiVerticalityLoader dataModel;
    boolean loading;
    PoiListParam params;
    /**
     * Category code captured at the start of loadCategory; used to mark which cached category is
     * shown.
     */
    String selectedCategoryCode;

    public PoiVerticalityPresenter(ChannelContract.ChannelListCallback view, PoiListParam poiListParam) {
        Object[] objArr = {view, poiListParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66831292b43747bfcd135aede16a4124", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66831292b43747bfcd135aede16a4124");
            return;
        }
        this.loading = false;
        this.dataModel = new PoiVerticalityLoader();
        this.view = view;
        this.params = poiListParam;
    }

    /**
     * Reports true when there is no response yet, or when the latest response has a null or empty
     * category list.
     */
    @Override
    public final boolean isCategoryEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e4d0c9cd5f284f3f859bb279f111389", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e4d0c9cd5f284f3f859bb279f111389")).booleanValue() : this.verticalityData == null || this.verticalityData.categoryInfos == null || this.verticalityData.categoryInfos.size() <= 0;
    }

    /**
     * Switches to category index i and reloads from the first page; every load made here is
     * treated as a refresh, so the view receives true for isRefresh.
     */
    @Override
    public final void loadCategory(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a254fb20f9ca577a16856738a2d8b738", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a254fb20f9ca577a16856738a2d8b738");
            return;
        }
        // Resetting pageOffset to 0 makes the request fetch from the first page of the newly
        // chosen category.
        this.params.categoryIndex = i;
        this.params.pageOffset = 0;
        PoiListParam poiListParam = this.params;
        Object[] objArr2 = {poiListParam, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7d9e8b36c328e179159cb32c2cbaf293", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7d9e8b36c328e179159cb32c2cbaf293");
            return;
        }
        // The view is told about the updated params before the request starts.
        this.view.onRefreshParam(poiListParam, true);
        // The code is read from params after the index change, so it must already reflect the
        // chosen category for the isShow marking below to work.
        this.selectedCategoryCode = this.params.categoryCode;
        this.loading = true;
        // The request is built from the view's request tag, store id and current filter key and
        // value, with the refresh flag set to true.
        this.dataModel.fetchPoiVerticality(this.view.getRequestTag(), poiListParam, true, this.view.getPoiLongId(), this.view.getFilterKey(), this.view.getFilterValue(), new PoiVerticalityLoader.EmptyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                Object[] objArr3 = {poiVerticalityDataResponse};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "3649d5341c6577295af96fba11168a65", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "3649d5341c6577295af96fba11168a65");
                    return;
                }
                PoiVerticalityPresenter.this.loading = false;
                // Sort options are pushed to the HomeSortManager singleton only when the template
                // is 1 and the response includes a quick filter; otherwise earlier sort items stay
                // in place.
                if (poiVerticalityDataResponse.spuQuickFilter != null && poiVerticalityDataResponse.templateCode == 1) {
                    HomeSortManager.getInstance().sortItems = poiVerticalityDataResponse.spuQuickFilter.sortList;
                }
                PoiVerticalityPresenter.this.verticalityData = poiVerticalityDataResponse;
                if (PoiVerticalityPresenter.this.verticalityData.templateCode == 1) {
                    // hasMore follows the same rule as the spu loader: for example 20 spus of 50
                    // sorted ids gives true, and 50 of 50 gives false.
                    PoiVerticalityPresenter.this.params.hasMore = CollectionUtils.size(poiVerticalityDataResponse.spuList) < CollectionUtils.size(poiVerticalityDataResponse.allSortedSpuIds);
                    PoiVerticalityPresenter poiVerticalityPresenter = PoiVerticalityPresenter.this;
                    Object[] objArr4 = {poiVerticalityDataResponse};
                    ChangeQuickRedirect changeQuickRedirect5 = PoiVerticalityPresenter.changeQuickRedirect;
                    // The cache is reused when it exists, its version equals
                    // params.categoryVersion, and it has at least as many entries as the response;
                    // for example a cached 8 against a response of 6 reuses the cache, and a
                    // cached 5 against 6 replaces it.
                    if (PatchProxy.isSupport(objArr4, poiVerticalityPresenter, changeQuickRedirect5, false, "e226177a3655f2f29af7abde5224bd4f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, poiVerticalityPresenter, changeQuickRedirect5, false, "e226177a3655f2f29af7abde5224bd4f");
                    } else if (poiVerticalityPresenter.categoryInfos != null && poiVerticalityPresenter.categoryVersion == poiVerticalityPresenter.params.categoryVersion && CollectionUtils.size(poiVerticalityPresenter.categoryInfos) >= CollectionUtils.size(poiVerticalityDataResponse.categoryInfos)) {
                        // Reuse the cached categories and mark only the selected one as shown
                        poiVerticalityPresenter.verticalityData.categoryInfos = poiVerticalityPresenter.categoryInfos;
                        if (!CollectionUtils.isEmpty(poiVerticalityPresenter.categoryInfos)) {
                            for (CategoryInfo categoryInfo : poiVerticalityPresenter.categoryInfos) {
                                if (categoryInfo != null) {
                                    categoryInfo.isShow = 0;
                                    // String.valueOf turns a null selected code into the text
                                    // "null", so in that case only a category whose code is that
                                    // text is marked; every non-null entry is reset to 0 first.
                                    if (String.valueOf(poiVerticalityPresenter.selectedCategoryCode).equals(categoryInfo.code)) {
                                        categoryInfo.isShow = 1;
                                    }
                                }
                            }
                        }
                    } else {
                        // Replacing the cache also records the current version, so the next load
                        // under the same version can reuse this list.
                        poiVerticalityPresenter.categoryInfos = poiVerticalityDataResponse.categoryInfos;
                        poiVerticalityPresenter.categoryVersion = poiVerticalityPresenter.params.categoryVersion;
                    }
                } else {
                    // For templates other than 1 the server's hasNextPage decides paging, and the
                    // category cache is left untouched.
                    PoiVerticalityPresenter.this.params.hasMore = PoiVerticalityPresenter.this.verticalityData.hasNextPage;
                }
                if (PoiVerticalityPresenter.this.verticalityData.judasField != null && PoiVerticalityPresenter.this.verticalityData.judasField.rankTraceId != null) {
                    PoiVerticalityPresenter.this.params.rankTraceId = PoiVerticalityPresenter.this.verticalityData.judasField.rankTraceId;
                }
                // The view receives the response held in verticalityData, whose categoryInfos may
                // by now be the cached list rather than the one the server sent.
                PoiVerticalityPresenter.this.view.onDataLoaded(PoiVerticalityPresenter.this.verticalityData, poiListParam, true);
            }

            // Storing the fallback response lets isCategoryEmpty reflect its categories even
            // though the view is told the request failed.
            @Override
            public final void onFallback(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                Object[] objArr3 = {poiVerticalityDataResponse};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "5721f047987cb6f102df13d3104478b2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "5721f047987cb6f102df13d3104478b2");
                    return;
                }
                PoiVerticalityPresenter.this.loading = false;
                PoiVerticalityPresenter.this.verticalityData = poiVerticalityDataResponse;
                PoiVerticalityPresenter.this.view.onRequestFailed("", true, false);
            }

            @Override
            public final void onError(String str) {
                Object[] objArr3 = {str};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "5cb16aa80d0b06b27eca93c18e7af669", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "5cb16aa80d0b06b27eca93c18e7af669");
                    return;
                }
                PoiVerticalityPresenter.this.loading = false;
                PoiVerticalityPresenter.this.view.onRequestFailed(str, true, false);
            }

            // A network failure is the only case reported with the final flag true.
            @Override
            public final void onNetworkError() {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "0e29204e159b55237f3b2252e206b86a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "0e29204e159b55237f3b2252e206b86a");
                    return;
                }
                PoiVerticalityPresenter.this.loading = false;
                PoiVerticalityPresenter.this.view.onRequestFailed("", true, true);
            }
        });
    }
}
