/*
 * Fetches one page of goods for a store through the shared SG API client, using the store context
 * given to the constructor. It keeps no paging state or cache, and results go straight to the
 * caller's callback, so the caller decides which page comes next.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;

public final class GoodsContentModel {
    public static ChangeQuickRedirect patchRedirect;
    private GoodsListContext delegate;

    public GoodsContentModel(GoodsListContext delegate) {
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.delegate = delegate;
        }
    }

    /**
     * The client instance is looked up by the context's poi id, while the request itself carries
     * the PoiManager's poi id. The page index i is passed on unchanged, with a page size of 20;
     * ContentPresenter keeps the page counter.
     */
    public final void loadGoodsPage(int i, ApiCallback2<GoodsPageResponse> fVar) {
        Object[] objArr = {Integer.valueOf(i), fVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // page size is fixed at 20
            SGApiClient.getInstance(this.delegate.getPoiId()).loadGoodsList(i, 20, this.delegate.getPoiManager().getPoiId(), fVar);
        }
    }
}
