/*
 * Copies a ProductSetFilter into a new ProductSetRequest for one page load, adding the category,
 * page number, template flag, extra flag and current sort type supplied by the caller. A null
 * filter yields null, which ProductSetPresenter.loadProducts treats as a reason to skip the load.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.model.request.ProductSetRequest;

public final class ProductSetRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProductSetRequest buildRequest(ProductSetFilter productSetFilter, GoodsPoiCategory goodsPoiCategory, int page, boolean newTemplate, boolean extraEnabled, int currentSortType) {
        // The two booleans are boxed as bytes 1 or 0 only for the patch dispatch arguments.
        Object[] params = {productSetFilter, goodsPoiCategory, Integer.valueOf(page), Byte.valueOf(newTemplate ? (byte) 1 : (byte) 0), Byte.valueOf(extraEnabled ? (byte) 1 : (byte) 0), Integer.valueOf(currentSortType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "1e84f0021524efa9b55bb9133fef79fe", 4611686018427387904L)) {
            return (ProductSetRequest) PatchProxy.accessDispatch(params, null, redirect, true, "1e84f0021524efa9b55bb9133fef79fe");
        } else if (productSetFilter == null) {
            return null;
        } else {
            ProductSetRequest productSetRequest = new ProductSetRequest();
            // The numeric set id is sent as its decimal string.
            productSetRequest.productSetId = String.valueOf(productSetFilter.productSetId);
            productSetRequest.category = goodsPoiCategory;
            productSetRequest.endTime = productSetFilter.endTime;
            productSetRequest.page = page;
            productSetRequest.categoryName = productSetFilter.categoryName;
            // Two sort fields are sent: sortType from the filter and currentSortType from the
            // caller, which the presenter fills with its own sortType.
            productSetRequest.sortType = productSetFilter.sortType;
            productSetRequest.activityId = productSetFilter.activityId;
            productSetRequest.filterCode = productSetFilter.filterCode;
            // pageNo is sent as text, so -1 becomes "-1".
            productSetRequest.pageNo = Integer.toString(productSetFilter.pageNo);
            productSetRequest.sceneCode = productSetFilter.sceneCode;
            productSetRequest.pageSize = productSetFilter.pageSize;
            productSetRequest.cateName = productSetFilter.cateName;
            productSetRequest.newTemplate = newTemplate;
            productSetRequest.extraEnabled = extraEnabled;
            productSetRequest.shopId = productSetFilter.shopId;
            productSetRequest.currentSortType = currentSortType;
            return productSetRequest;
        }
    }
}
