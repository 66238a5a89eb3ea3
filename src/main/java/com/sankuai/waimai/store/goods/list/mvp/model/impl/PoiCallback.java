/*
 * Receives the store recommendation that GoodsListModelImpl requests when a menu reports state
 * code 3. A successful RestRecommendPoi goes to the presenter's view through showRecommendPoi.
 * Errors get only the base ApiCallback2 handling, and onComplete ends the presenter's loading
 * state. The model is held only to reach model.presenter.
 */
package com.sankuai.waimai.store.goods.list.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.mvp.presenter.impl.GoodsListPresenter;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class PoiCallback extends ApiCallback2 {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The presenter is read from this model when each callback runs, not when the callback is
	 * built.
	 */
	public final GoodsListModelImpl model;

	public PoiCallback(GoodsListModelImpl goodsListModel) {
		this.model = goodsListModel;
	}

	@Override
	public final void onSuccess(Object response) {
		RestRecommendPoi restRecommendPoi = (RestRecommendPoi) response;
		Object[] objArr = {restRecommendPoi};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "203704f5514e9b63e625e627af64bfeb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "203704f5514e9b63e625e627af64bfeb");
			return;
		}
		GoodsListPresenter goodsListPresenter = this.model.presenter;
		Object[] objArr2 = {restRecommendPoi};
		ChangeQuickRedirect changeQuickRedirect3 = GoodsListPresenter.quickRedirect;
		// A presenter-level redirect replaces the showRecommendPoi call; otherwise the view gets
		// the response object as received.
		if (PatchProxy.isSupport(objArr2, goodsListPresenter, changeQuickRedirect3, false, "dbcaca5f809e762d6b96e874c446a14a", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr2, goodsListPresenter, changeQuickRedirect3, false, "dbcaca5f809e762d6b96e874c446a14a");
		} else {
			goodsListPresenter.view.showRecommendPoi(restRecommendPoi);
		}
	}

	@Override
	public final void onError(SCApiException sCApiException) {
		Object[] objArr = {sCApiException};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76799c546ec02c23c4ca8d0a4780a7f9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76799c546ec02c23c4ca8d0a4780a7f9");
			return;
		}
		// Failure makes no page update here.
		super.onError(sCApiException);
	}

	@Override
	public final void onComplete() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50da899c119b4c570c22a983802ea9de", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50da899c119b4c570c22a983802ea9de");
			return;
		}
		// The menu's onSuccess already called finishLoading before this request was sent, so on
		// this path it runs again here.
		super.onComplete();
		this.model.presenter.finishLoading();
	}
}
