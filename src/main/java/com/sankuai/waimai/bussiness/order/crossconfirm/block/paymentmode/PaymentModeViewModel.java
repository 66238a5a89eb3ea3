/*
 * Turns the block's PoiOrderPreviewPaymentResult into the PaymentModeData that
 * PaymentModeBlock.refreshView reads. The constructor creates one PaymentModeData, and
 * onDataChanged overwrites its fields in place each time the data changes.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewPaymentResult;

public final class PaymentModeViewModel extends BlockViewModel<PoiOrderPreviewPaymentResult> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the constructor and never replaced, so readers can hold it without a null
     * check.
     */
    @NonNull
    PaymentModeData paymentData;

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onDataChanged();
            // Copies the items, default type and tip from the result as they are.
            if (this.data != null) {
                this.paymentData.paymentItems = this.data.paymentDetail;
                this.paymentData.defaultPayType = this.data.defaultPayType;
                this.paymentData.payTypeTip = this.data.payTypeTip;
                return;
            }
            // Null data resets to the same values a new PaymentModeData starts with, so the next
            // refresh hides the row.
            this.paymentData.paymentItems = null;
            this.paymentData.defaultPayType = 1;
            this.paymentData.payTypeTip = null;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    public PaymentModeViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            this.paymentData = new PaymentModeData();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
}
