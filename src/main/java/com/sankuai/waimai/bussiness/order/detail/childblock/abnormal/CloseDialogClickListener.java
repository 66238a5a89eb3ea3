/*
 * Click handler for the close button inside the second-delivery dialog. It closes the owning
 * block's dialog through SecondDeliveryAbnormalBlock.dismissDialog, which does nothing if the
 * dialog was never built or is already hidden.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseDialogClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public CloseDialogClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch handles the click and the
        // dismiss below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e4cde3a0bba995e17e52c26375e1da5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e4cde3a0bba995e17e52c26375e1da5");
            return;
        }
        SecondDeliveryAbnormalBlock.dismissDialog(this.block);
    }
}
