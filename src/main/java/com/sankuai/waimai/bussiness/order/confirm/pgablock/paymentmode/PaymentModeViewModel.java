/*
 * View model for the pay-type block. It exposes its data as PaymentModeData and reports whether
 * the server supplied any pay options, which the block uses to decide between hiding its own
 * pay-type row and showing it.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.model.PayConfirmModel;

import java.util.List;

public final class PaymentModeViewModel extends BlockViewModel {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object getData() {
        return getPayData();
    }

    public final PaymentModeData getPayData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Casts the base data, so anything other than a PaymentModeData or null throws
        // ClassCastException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PaymentModeData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : (PaymentModeData) super.getData();
    }

    public final boolean hasPayTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // A null at any of data, payConfirmModel or payOptions yields false, and an empty options
        // list also yields false.
        if (getPayData() == null || getPayData().payConfirmModel == null) {
            return false;
        }
        List<PayConfirmModel.PayOption> list = getPayData().payConfirmModel.payOptions;
        return list != null && list.size() > 0;
    }
}
