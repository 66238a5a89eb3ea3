/*
 * Turns the reply of a cancel-refund-appeal request into a toast on the controller's activity. A
 * code of 0 counts as success and also asks SubmitOrderManager to refresh the order status. Any
 * other code shows the server message, or a fixed failure text when that message is null or empty.
 * Network errors show the same failure text.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class CancelAppealResponseCallback extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RefundAppealController controller;

    public CancelAppealResponseCallback(RefundAppealController refundAppealController) {
        this.controller = refundAppealController;
    }

    @Override
    public final void onNext(Object obj) {
        // The cast runs before the redirect check, so a reply that is not a BaseResponse throws
        // ClassCastException on either path.
        BaseResponse response = (BaseResponse) obj;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
        } else if (response.code == 0) {
            ToastUtils.show(this.controller.activity, R.string.wm_order_status_cancel_request_successful);
            SubmitOrderManager.getInstance().updateOrderStatus();
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.show(this.controller.activity, response.msg);
        } else {
            ToastUtils.show(this.controller.activity, R.string.wm_order_status_cancel_request_failed);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
        } else {
            // No status refresh happens on error, so order data keeps its previous state.
            ToastUtils.show(this.controller.activity, R.string.wm_order_status_cancel_request_failed);
        }
    }
}
