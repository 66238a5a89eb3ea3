/*
 * Receives the reply to a category save started by saveCategory. It keeps the controller, address
 * id and category so that SaveCategoryDialogCallback can resend the same save. On a reply it hides
 * the loading indicator, opens a confirmation dialog when the status is 2, passes any non-empty
 * label to the controller's listener and hides the label bar. On error it shows a network toast
 * and hides the indicator.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.utils.OrderDialogUtils;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.location.model.SaveCategoryResponse;

public final class SaveCategorySubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long addressId;
    public final int category;
    public final OrderConfirmLabelController controller;

    public SaveCategorySubscriber(OrderConfirmLabelController orderConfirmLabelController, long j, int i) {
        this.controller = orderConfirmLabelController;
        this.addressId = j;
        this.category = i;
    }

    @Override
    public final void onNext(Object obj) {
        SaveCategoryResponse response = (SaveCategoryResponse) obj;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // If the activity is finishing, nothing at all is done, not even hiding the loading
            // indicator.
            if (!this.controller.activity.isFinishing()) {
                ((BaseActivity) this.controller.activity).hideLoading();
                if (response != null) {
                    // Only status 2 opens the dialog, and every other status goes straight on. The
                    // label check and hiding the bar still run after the dialog opens, so the bar
                    // is gone while the dialog waits.
                    switch (response.status) {
                        case 2:
                            OrderDialogUtils.showDialog(this.controller.activity, R.string.confirm, R.string.wm_order_confirm_address_dialog_btn_cancel, response, new SaveCategoryDialogCallback(this));
                            break;
                    }
                    if (!TextUtils.isEmpty(response.label) && this.controller.listener != null) {
                        this.controller.listener.onLabelSelected(response.label);
                    }
                }
                // Also runs for a null response, so any reply on a live activity closes the bar.
                // Unlike the close button, this leaves the close counter unchanged, so a later
                // bind can show the bar again.
                this.controller.labelLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // Unlike onNext, there is no finishing check here, and the bar is left as it was.
            ToastUtils.showToast(this.controller.activity, this.controller.activity.getResources().getString(R.string.wm_order_base_net_error_toast));
            ((BaseActivity) this.controller.activity).hideLoading();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }
}
