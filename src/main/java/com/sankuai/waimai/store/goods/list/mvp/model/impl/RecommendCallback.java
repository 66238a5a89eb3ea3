/*
 * Stores a successfully delivered RecommendItem on the model after the base success handling,
 * without touching the view.
 */
package com.sankuai.waimai.store.goods.list.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.model.RecommendItem;

public final class RecommendCallback extends ApiCallback2 {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final GoodsListModelImpl model;

	public RecommendCallback(GoodsListModelImpl goodsListModel) {
		this.model = goodsListModel;
	}

	@Override
	public final void onSuccess(Object response) {
		RecommendItem recommendItem = (RecommendItem) response;
		Object[] objArr = {recommendItem};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "297a12b9b944fdc15b0f99c4326a2ff6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "297a12b9b944fdc15b0f99c4326a2ff6");
			return;
		}
		super.onSuccess(recommendItem);
		// Overwrites any earlier item. loadMenu's success handler reads this field when the menu
		// arrives, so an item stored after that is not shown by that handler.
		this.model.recommendItem = recommendItem;
	}
}
