/*
 * Handles a click on the confirm button of a cancel-refund-appeal dialog. It sends a cancel
 * request through PaymentApi for the stored appeal tag and hands the reply to
 * CancelAppealResponseCallback. It then closes the dialog and notifies the controller's
 * AppealCallback; the controller supplies the activity, request tag and callback.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.net.PaymentApi;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class CancelAppealClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RefundAppealController controller;
    /**
     * Appeal value sent as the cancel argument, separate from the controller's own request tag.
     */
    public final String tag;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // When a redirect is registered in changeQuickRedirect, PatchProxy runs it instead and
        // this whole body is skipped, including the dismiss and the onCancelled notification.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
            return;
        }
        RefundAppealController refundAppealController = this.controller;
        String appealTag = this.tag;
        // The request step can be redirected on its own, through RefundAppealController's
        // changeQuickRedirect rather than this listener's.
        if (PatchProxy.isSupport(new Object[]{appealTag}, refundAppealController, RefundAppealController.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{appealTag}, refundAppealController, RefundAppealController.changeQuickRedirect, false, "");
        } else {
            // The request is tagged with the controller's tag, while the appeal tag travels as the
            // cancel argument.
            RetrofitHelper.request(RetrofitHelper.getApi(PaymentApi.class).cancelRefundAppeal(refundAppealController.activity.getResources().getBoolean(R.bool.wm_is_mt_flavor) ? "" : "", appealTag), new CancelAppealResponseCallback(refundAppealController), refundAppealController.tag);
        }
        // Dismissal and onCancelled run right after the request is queued, without waiting for its
        // reply, so the caller hears of the cancel even if the request later fails.
        dialogInterface.dismiss();
        this.controller.callback.onCancelled();
    }

    public CancelAppealClickListener(RefundAppealController refundAppealController, String tag) {
        this.controller = refundAppealController;
        this.tag = tag;
    }
}
