/*
 * Keeps the paged goods list of each category on the GoodsPoiCategory object itself, in its spus,
 * currentPage and hasNextPage fields, rather than in a map of its own. getSpus reads that list
 * back, and appendSpus grows it one page at a time. The manager also holds a GoodsLoader and a
 * main-thread Handler for callers that load pages and deliver results. DataCallback reports
 * results per category, and its loadNextPage flag is true from FirstPageCallback and false from
 * SpusLoadCallback and SuccessNotifier.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

/**
 * 分类下商品获取
 */
public final class CategoryGoodsManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChangeQuickRedirect patchRedirect;

    public GoodsLoader loader;

    public Handler mainHandler;

    public CategoryGoodsManager(GoodsLoader loader) {
        Object[] objArr = {loader};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "552862b8e8be47327b0c77327ae23ecf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "552862b8e8be47327b0c77327ae23ecf");
            return;
        }
        // The Handler is tied to the main looper explicitly, so runnables posted to it run on the
        // main thread whichever thread built the manager.
        mainHandler = new Handler(Looper.getMainLooper());
        this.loader = loader;
    }

    public interface DataCallback {
        void onSuccess(GoodsPoiCategory category, List<GoodsSpu> list, boolean loadNextPage);

        void onError(GoodsPoiCategory category, @NonNull String errorMessage, boolean loadNextPage);
    }

    /**
     * Both a null list and an empty list return null, so callers need only a null check to mean
     * "no goods cached".
     */
    public final List<GoodsSpu> getSpus(@NonNull GoodsPoiCategory category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e76388981f7a5382eb0fef95e5d8d72", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e76388981f7a5382eb0fef95e5d8d72");
        } else if (CollectionUtils2.isNotEmpty(category.spus)) {
            return category.spus;
        } else {
            return null;
        }
    }

    /**
     * 拼接商品列表
     */
    public final void appendSpus(@NonNull GoodsPoiCategory category, List<GoodsSpu> spus, int page, boolean hasNextPage) {
        Object[] objArr = {category, spus, Integer.valueOf(page), Byte.valueOf(hasNextPage ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e80e36fe49efcffa3a0f9f43a91a0088", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e80e36fe49efcffa3a0f9f43a91a0088");
            return;
        }
        // The first page stores the given list object itself. Later pages are added into that same
        // list, so it must be mutable. For example, page 1 with 20 items followed by page 2 with
        // 20 items leaves 40 items and currentPage 2.
        if (category.spus == null) {
            category.spus = spus;
        } else {
            category.spus.addAll(spus);
        }
        category.currentPage = page;
        category.hasNextPage = hasNextPage;
    }
}
