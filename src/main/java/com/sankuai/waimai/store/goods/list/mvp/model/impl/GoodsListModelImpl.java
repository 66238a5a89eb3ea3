/*
 * Loads a store's rest menu through SGApiClient and routes each stage of that request to
 * GoodsListPresenter. onStart shows a progress or network-info view, and onError shows a message.
 * When the response carries a store, onSuccess records it, updates the page and then shows one of
 * a recommended store, a recommended item or an invite coupon. The instance keeps the presenter it
 * was built with and a recommendItem that RecommendCallback fills in, so the menu handler only
 * sees an item stored before the menu response arrives. Every method first asks PatchProxy whether
 * a replacement body is registered; if one is, it hands the call over and skips the code below.
 */
package com.sankuai.waimai.store.goods.list.mvp.model.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.goods.list.mvp.presenter.impl.GoodsListPresenter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.QuickBuyManager;

import java.util.Collection;
import java.util.HashSet;

public final class GoodsListModelImpl {

	/**
	 * PatchProxy.isSupport reads this slot to decide whether a method's body is replaced; nothing
	 * in this class assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Last item delivered by RecommendCallback, null until then; the menu success handler reads it
	 * at the moment the menu arrives.
	 */
	RecommendItem recommendItem;

	/**
	 * Package-visible so PoiCallback can reach the presenter's view and finishLoading.
	 */
	GoodsListPresenter presenter;

	public GoodsListModelImpl(GoodsListPresenter presenter) {
		Object[] objArr = {presenter};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// If a replacement constructor body is registered, it runs instead and presenter is not
		// assigned here.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe76b47d3a7f4ea9b9fcc59964b5ddb9", 6917529027641081856L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe76b47d3a7f4ea9b9fcc59964b5ddb9");
		} else {
			this.presenter = presenter;
		}
	}

	/**
	 * Starts one rest-menu request, and the anonymous callback below handles every outcome,
	 * capturing poiId, apiTag and refresh. shopId, timestamp and sourceTag are only forwarded to
	 * getRestMenu, while the same apiTag is passed on to WmStoreApi for any follow-up store
	 * recommendation.
	 */
	public final void loadMenu(
			final long poiId,
			final long shopId,
			final long timestamp,
			final String sourceTag,
			final String apiTag,
			final boolean refresh) {
		// The longs are boxed and the boolean is packed as byte 1 or 0 so the redirect receives
		// all arguments in one Object array.
		Object[] objArr = {new Long(poiId), new Long(shopId), new Long(timestamp), sourceTag, apiTag, refresh ? (byte) 1 : (byte) 0};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9fd2ace4f140b0346e2071bb8141e70", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9fd2ace4f140b0346e2071bb8141e70");
			// Without this return the request below would also be sent after the replacement body
			// ran.
			return;
		}
		SGApiClient.getInstance(apiTag).getRestMenu(poiId, shopId, timestamp, sourceTag, new ApiCallback2() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onStart() {
				Object[] objArr = new Object[0];
				ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "b6abfd4d25ea63e0d21fba06e3b07b90", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "b6abfd4d25ea63e0d21fba06e3b07b90");
				} else if (refresh) {
					// refresh selects the activity's full progress view; otherwise the view's
					// network-info state is shown, which hideNetInfo clears when the menu
					// succeeds.
					GoodsListPresenter goodsListPresenter = presenter;
					Object[] objArr2 = new Object[0];
					ChangeQuickRedirect changeQuickRedirect2 = GoodsListPresenter.quickRedirect;
					if (PatchProxy.isSupport(objArr2, goodsListPresenter, changeQuickRedirect2, false, "66714469c2e1ec6fd9be8d4ac18beb02", 4611686018427387904L)) {
						PatchProxy.accessDispatch(objArr2, goodsListPresenter, changeQuickRedirect2, false, "66714469c2e1ec6fd9be8d4ac18beb02");
					} else {
						goodsListPresenter.delegate.getActivity().showProgressView();
					}
				} else {
					GoodsListPresenter goodsListPresenter = presenter;
					Object[] objArr2 = new Object[0];
					ChangeQuickRedirect changeQuickRedirect2 = GoodsListPresenter.quickRedirect;
					if (PatchProxy.isSupport(objArr2, goodsListPresenter, changeQuickRedirect2, false, "c07bbeb717739a645057b9ff9ec5d258", 4611686018427387904L)) {
						PatchProxy.accessDispatch(objArr2, goodsListPresenter, changeQuickRedirect2, false, "c07bbeb717739a645057b9ff9ec5d258");
					} else {
						goodsListPresenter.view.showNetInfo();
					}
				}
			}

			@Override
			public final void onSuccess(Object result) {
				RestMenuResponse response = (RestMenuResponse) result;
				Object[] objArr = {response};
				ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "9dec6496bb6c0d4626c24c45d12429c4", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "9dec6496bb6c0d4626c24c45d12429c4");
					return;
				}
				// The base handling, finishLoading, hideNetInfo and the speed report run before
				// any data is applied, so they happen even when the response has no store.
				super.onSuccess(response);
				presenter.finishLoading();
				GoodsListPresenter goodsListPresenter5 = presenter;
				Object[] objArr9 = new Object[0];
				ChangeQuickRedirect changeQuickRedirect9 = GoodsListPresenter.quickRedirect;
				if (PatchProxy.isSupport(objArr9, goodsListPresenter5, changeQuickRedirect9, false, "828a66961345a6181d2da19899af4d04", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr9, goodsListPresenter5, changeQuickRedirect9, false, "828a66961345a6181d2da19899af4d04");
				} else {
					goodsListPresenter5.view.hideNetInfo();
				}
				GoodsListPresenter goodsListPresenter6 = presenter;
				Object[] objArr10 = new Object[0];
				ChangeQuickRedirect changeQuickRedirect10 = GoodsListPresenter.quickRedirect;
				if (PatchProxy.isSupport(objArr10, goodsListPresenter6, changeQuickRedirect10, false, "6b8ba7062395a21fe9b39f8610f7e93d", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr10, goodsListPresenter6, changeQuickRedirect10, false, "6b8ba7062395a21fe9b39f8610f7e93d");
				} else {
					// Marks and reports the data-ready step on the activity's speed monitor once
					// for each successful response.
					goodsListPresenter6.delegate.getActivity().getSpeedMonitor().recordStep("activity_data_ready").report();
				}
				// With no store in the response nothing below runs: the view never gets the menu
				// and poiOpen keeps its previous value.
				if (response.getPoi() != null) {
					// The response's poi id is saved under the requested shop id, poiManager
					// receives the store with argument 1, and the store is cached by its own id.
					// The cart step further down reads the state from poiManager, which has just
					// received this store.
					OrderManager.getInstance().savePoiId(presenter.state.shopId, response.getPoiId());
					presenter.poiManager.setPoi(response.getPoi(), 1);
					OrderManager.getInstance().savePoi(response.getPoi().getId(), response.getPoi());
					GoodsListPresenter goodsListPresenter = presenter;
					Object[] objArr2 = {response};
					ChangeQuickRedirect changeQuickRedirect2 = GoodsListPresenter.quickRedirect;
					if (PatchProxy.isSupport(objArr2, goodsListPresenter, changeQuickRedirect2, false, "b6398ef1d73bb807a7dbba3343c57284", 4611686018427387904L)) {
						PatchProxy.accessDispatch(objArr2, goodsListPresenter, changeQuickRedirect2, false, "b6398ef1d73bb807a7dbba3343c57284");
					} else {
						// The traceId from the response's extra block, or null when that block is
						// absent, goes into the shared state before the view gets the menu.
						goodsListPresenter.state.extra = response.extra == null ? null : response.extra.traceId;
						goodsListPresenter.view.onMenuLoaded(response);
						// Cart step: when poiManager reports state code 3 the saved order is
						// logged and cleared, otherwise refreshCartIfNeeded runs.
						Object[] objArr3 = new Object[0];
						ChangeQuickRedirect changeQuickRedirect3 = GoodsListPresenter.quickRedirect;
						if (PatchProxy.isSupport(objArr3, goodsListPresenter, changeQuickRedirect3, false, "16675a03f1ce792dd1a2c48ee1e47f32", 4611686018427387904L)) {
							PatchProxy.accessDispatch(objArr3, goodsListPresenter, changeQuickRedirect3, false, "16675a03f1ce792dd1a2c48ee1e47f32");
						} else if (goodsListPresenter.poiManager.getPoiState() == 3) {
							LogUtil2.info("order", "clear order in rest menu page", new Object[0]);
							goodsListPresenter.clearOrder();
						} else {
							goodsListPresenter.refreshCartIfNeeded();
						}
					}
					// poiOpen comes from the response's own state code, not from poiManager: code
					// 3 gives false and any other code gives true. Code 3 also replaces all
					// remaining steps with a store recommendation request.
					presenter.state.poiOpen = response.getPoiState() != 3;
					if (response.getPoiState() == 3) {
						presenter.state.poiOpen = false;
						GoodsListModelImpl model = GoodsListModelImpl.this;
						long targetPoiId = poiId;
						String tag = apiTag;
						Object[] objArr4 = {new Long(targetPoiId), tag};
						ChangeQuickRedirect changeQuickRedirect4 = GoodsListModelImpl.changeQuickRedirect;
						if (PatchProxy.isSupport(objArr4, model, changeQuickRedirect4, false, "1c511435504ae78bbffbfa0aa5378c85", 4611686018427387904L)) {
							PatchProxy.accessDispatch(objArr4, model, changeQuickRedirect4, false, "1c511435504ae78bbffbfa0aa5378c85");
							return;
						}
						// Sends the poi id captured by loadMenu, not the response's id, as a
						// decimal string with argument 1. PoiCallback shows the result and calls
						// finishLoading again from onComplete.
						WmStoreApi.getInstance(tag).getRecommendPoi(Long.toString(targetPoiId), 1, new PoiCallback(model));
					} else if (GoodsListModelImpl.this.recommendItem == null || !CollectionUtils2.isNotEmpty((Collection<?>) GoodsListModelImpl.this.recommendItem.recommendSpus)) {
						GoodsListPresenter goodsListPresenter2 = presenter;
						Object[] objArr5 = new Object[0];
						ChangeQuickRedirect changeQuickRedirect5 = GoodsListPresenter.quickRedirect;
						if (PatchProxy.isSupport(objArr5, goodsListPresenter2, changeQuickRedirect5, false, "f73ce4d1587d006f3b6df3d82f985f94", 4611686018427387904L)) {
							PatchProxy.accessDispatch(objArr5, goodsListPresenter2, changeQuickRedirect5, false, "f73ce4d1587d006f3b6df3d82f985f94");
						} else if (goodsListPresenter2.state.showBanner) {
							goodsListPresenter2.view.updateShopCartVisibility();
						}
						GoodsListPresenter goodsListPresenter3 = presenter;
						RestMenuResponse.InviteCouponInfo coupon = response.inviteGetCoupons;
						Object[] objArr6 = {coupon};
						ChangeQuickRedirect changeQuickRedirect6 = GoodsListPresenter.quickRedirect;
						if (PatchProxy.isSupport(objArr6, goodsListPresenter3, changeQuickRedirect6, false, "7b1a2be25df7f6ffd7277ab1d8d050ca", 4611686018427387904L)) {
							PatchProxy.accessDispatch(objArr6, goodsListPresenter3, changeQuickRedirect6, false, "7b1a2be25df7f6ffd7277ab1d8d050ca");
						} else {
							Object[] objArr7 = {coupon};
							ChangeQuickRedirect changeQuickRedirect7 = GoodsListPresenter.quickRedirect;
							if (PatchProxy.isSupport(objArr7, goodsListPresenter3, changeQuickRedirect7, false, "7baaafe5e472ea22258c8478e118ca5d", 4611686018427387904L)) {
								PatchProxy.accessDispatch(objArr7, goodsListPresenter3, changeQuickRedirect7, false, "7baaafe5e472ea22258c8478e118ca5d");
								return;
							} else if (coupon != null && !StringUtils2.isEmpty(coupon.content)) {
								// A coupon needs a non-null object, non-empty content and a window
								// with startTime <= endTime, so a reversed window is never shown.
								boolean inTimeRange = true;
								if (coupon.startTime <= coupon.endTime) {
									// Times are compared in seconds and both bounds are inclusive.
									// For example, with startTime 1000 and endTime 2000, now 1500
									// or 2000 is inside, now 2500 fails the end check and now 900
									// fails the start check.
									long currentTimeMillis = System.currentTimeMillis() / 1000;
									if (coupon.endTime < currentTimeMillis) {
										inTimeRange = false;
									}
									if (coupon.startTime > currentTimeMillis) {
										inTimeRange = false;
									}
									if (inTimeRange) {
										String id = coupon.activityId;
										// Activity ids that have already been shown are kept as a
										// string set under a fixed key through QuickBuyManager,
										// and a missing set starts empty.
										HashSet<String> shownIds = QuickBuyManager.getInstance().getStringSet((Context) goodsListPresenter3.delegate.getActivity(), "poi_invite_get_coupon_has_show_multiple", (HashSet) null);
										if (shownIds == null) {
											shownIds = new HashSet<>();
										}
										// An activityId shows only if it is not yet in the stored
										// set. It is added and saved before the tracking event and
										// the display, so a later response with the same id does
										// nothing.
										if (!shownIds.contains(id)) {
											shownIds.add(id);
											QuickBuyManager.getInstance().putStringSet(goodsListPresenter3.delegate.getActivity(), "poi_invite_get_coupon_has_show_multiple", shownIds);
											// The event carries the store id from poiManager, the
											// coupon's activityId and its userType.
											JudasTracker.newEvent(goodsListPresenter3.delegate.getActivity(), "b_l103zpi0").put("poi_id", Long.valueOf(goodsListPresenter3.poiManager.getPoiId())).put("activity_id", coupon.activityId).put("new_old_user", Integer.valueOf(coupon.userType)).send();
											goodsListPresenter3.view.showInviteCoupon(coupon.content);
										}
									}
								}
							} else {
								return;
							}
						}
					} else {
						GoodsListPresenter goodsListPresenter4 = presenter;
						RecommendItem recommendItem = GoodsListModelImpl.this.recommendItem;
						Object[] objArr8 = {recommendItem};
						ChangeQuickRedirect changeQuickRedirect8 = GoodsListPresenter.quickRedirect;
						if (PatchProxy.isSupport(objArr8, goodsListPresenter4, changeQuickRedirect8, false, "d2b0f1c6103a8c7c25d464ef5e94c4ba", 4611686018427387904L)) {
							PatchProxy.accessDispatch(objArr8, goodsListPresenter4, changeQuickRedirect8, false, "d2b0f1c6103a8c7c25d464ef5e94c4ba");
						} else {
							goodsListPresenter4.view.showRecommendItem(recommendItem);
						}
					}
				}
			}

			@Override
			public final void onError(SCApiException sCApiException) {
				Object[] objArr = {sCApiException};
				ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "eb38fd1d5649f697583cdb3ece659990", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "eb38fd1d5649f697583cdb3ece659990");
					return;
				}
				// An empty or null errorMessage falls back to the loading-failure string resource,
				// so showNetError receives that text instead.
				super.onError(sCApiException);
				GoodsListPresenter goodsListPresenter = presenter;
				String message = sCApiException.errorMessage;
				Object[] objArr2 = {message};
				ChangeQuickRedirect changeQuickRedirect2 = GoodsListPresenter.quickRedirect;
				if (PatchProxy.isSupport(objArr2, goodsListPresenter, changeQuickRedirect2, false, "e983e6d576e3024337dec5c4c3321886", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr2, goodsListPresenter, changeQuickRedirect2, false, "e983e6d576e3024337dec5c4c3321886");
					return;
				}
				String text = StringUtils2.isEmpty(message) ? goodsListPresenter.delegate.getActivity().getString(R.string.wm_sc_common_loading_fail_try_afterwhile) : message;
				goodsListPresenter.view.showNetError(text);
			}
		});
	}
}
