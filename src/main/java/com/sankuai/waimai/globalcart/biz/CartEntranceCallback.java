/*
 * Handles the answer to a cart-entrance load for a GlobalCartPresenter and a RefreshCallback, both
 * given at construction. On success it marks the cart half of the presenter's LoadState as ready
 * and loaded. Unless the presenter is destroyed, it then toasts and logs any tips, stores the
 * response as cartData and rebuilds the non-delivery carts with applyCartData. Last, it signals
 * the callback and flushes the presenter's logger. On failure it clears both data fields and marks
 * the cart ready but not loaded, without calling the callback.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.globalcart.response.GlobalCartResponse;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class CartEntranceCallback implements CouponStatsReporter.CouponActionListener {
    public static ChangeQuickRedirect patchRedirect;
    public final GlobalCartPresenter presenter;
    public final GlobalCartPresenter.RefreshCallback callback;

    public CartEntranceCallback(GlobalCartPresenter presenter, GlobalCartPresenter.RefreshCallback refreshCallback) {
        this.presenter = presenter;
        this.callback = refreshCallback;
    }

    @Override
    public final void onSuccess(Object data) {
        GlobalCartResponse temp = (GlobalCartResponse) data;
        if (PatchProxy.isSupport(new Object[]{temp}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{temp}, this, patchRedirect, false, "");
            return;
        }
        // These flags are set before the destroyed check, so they change even after the presenter
        // is destroyed.
        this.presenter.loadState.cartReady = true;
        this.presenter.loadState.cartLoaded = true;
        if (!this.presenter.destroyed) {
            if (temp != null && temp.tips != null) {
                this.presenter.showMessage(temp.tips.message);
                if (temp.tips.stat != null) {
                    JudasLogger.view("").put("tips_type", temp.tips.stat.tipsType).send();
                }
            }
            this.presenter.cartData = temp;
            // nonDeliveryData is nulled first, so applyCartData builds a new NonDeliveryResponse
            // from cartData.nonDeliveryInfo instead of reusing the old one.
            this.presenter.nonDeliveryData = null;
            GlobalCartPresenter.applyCartData(this.presenter);
            this.callback.onFinish();
            this.presenter.logger.flush();
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
        } else if (!this.presenter.destroyed) {
            this.presenter.cartData = null;
            this.presenter.nonDeliveryData = null;
            // Ready but not loaded: isReady() can pass, while branches gated on cartLoaded treat
            // the cart as absent.
            this.presenter.loadState.cartReady = true;
            this.presenter.loadState.cartLoaded = false;
        }
    }
}
