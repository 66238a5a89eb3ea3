/*
 * Handles the reply to the poi-and-cart request that PolymerizePresenter.loadPoi sends, and writes
 * the result back into the presenter's fields. On success it stores the poi, hands it to the cart
 * manager and OrderManager, and tells the view. Only then does it start the activity set load, so
 * that load runs with the poi in place. Success and error both set poiLoaded, which onFinish reads
 * to decide whether to show a toast. Each method first gives an installed Robust patch the chance
 * to replace it.
 */
package com.sankuai.waimai.store.goods.set.polymerize.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCartAndPoi;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class PoiLoadCallback extends ApiCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the presenter, whose package-visible fields (view, cartManager, poi,
     * activitySetId, serviceKey, extra) are read and written directly here.
     */
    public final PolymerizePresenter presenter;

    public PoiLoadCallback(PolymerizePresenter polymerizePresenter) {
        this.presenter = polymerizePresenter;
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!this.presenter.poiLoaded) {
            this.presenter.view.showToast(null);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // An empty reply only ends the loading state; no poi is stored and no activity set
            // load starts.
            this.presenter.view.setLoadingState(false);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onError(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Marked loaded even on failure, so a later onFinish sees it set and skips its
        // null-message toast.
        this.presenter.poiLoaded = true;
        // Blocking errors replace the page with an error view; others only show a toast, both
        // using errorMsg.
        if (sCApiException.isBlocking()) {
            this.presenter.view.showError(sCApiException.errorMsg);
        } else {
            this.presenter.view.showToast(sCApiException.errorMsg);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onSuccess(Object response) {
        PoiShoppingCartAndPoi poiShoppingCartAndPoi = (PoiShoppingCartAndPoi) response;
        Object[] objArr = {poiShoppingCartAndPoi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.presenter.poiLoaded = true;
        // Stored on the presenter so that a later loadPoi reuses it without a network request.
        this.presenter.poi = poiShoppingCartAndPoi.poi;
        this.presenter.cartManager.setPoi(this.presenter.poi, 1);
        // OrderManager keeps the poi under activitySetId, the same id the poi request was sent
        // with.
        OrderManager.getInstance().savePoi(this.presenter.activitySetId, this.presenter.poi);
        this.presenter.view.onPoiLoaded(this.presenter.cartManager);
        // Runs after setPoi, so the activity set result is checked against a cart manager that
        // already holds this poi.
        this.presenter.loadActivitySet(this.presenter.serviceKey, this.presenter.activitySetId, this.presenter.extra);
        // The poi id is saved only when a poi came back.
        if (poiShoppingCartAndPoi.poi != null) {
            OrderManager.getInstance().savePoiId(this.presenter.activitySetId, poiShoppingCartAndPoi.poi.id);
        }
    }
}
