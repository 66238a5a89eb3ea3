/*
 * Handles the answer to a request for carts that cannot be delivered, on behalf of a
 * GlobalCartPresenter. Unless the presenter is destroyed, either outcome replaces its
 * nonDeliveryData and calls view.isExpanded(). A missing or empty result shows a fixed toast and
 * stops; a non-empty one clears the selection, turns edit mode off and expands the view. A failure
 * clears the data and toasts the server message.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.globalcart.response.NonDeliveryResponse;

public final class NonDeliveryCallback implements CouponStatsReporter.CouponActionListener {
    public static ChangeQuickRedirect patchRedirect;
    public final GlobalCartPresenter presenter;

    public NonDeliveryCallback(GlobalCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        NonDeliveryResponse nonDelivery = (NonDeliveryResponse) data;
        if (PatchProxy.isSupport(new Object[]{nonDelivery}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{nonDelivery}, this, patchRedirect, false, "");
        } else if (!this.presenter.destroyed) {
            // Stored even when it has no carts, so buildCartModel then lists no non-delivery carts
            // rather than old ones.
            this.presenter.nonDeliveryData = nonDelivery;
            this.presenter.view.isExpanded();
            if (nonDelivery == null || ListUtils.isEmpty(nonDelivery.carts)) {
                ToastUtils.show(this.presenter.activity, R.string.wm_globalcart_no_shop_out_of_dilevery);
                return;
            }
            this.presenter.view.clearSelection();
            this.presenter.view.setEditMode(false);
            this.presenter.view.expand();
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
        } else if (!this.presenter.destroyed) {
            this.presenter.nonDeliveryData = null;
            this.presenter.view.isExpanded();
            ToastUtils.show(this.presenter.activity, msg);
        }
    }
}
