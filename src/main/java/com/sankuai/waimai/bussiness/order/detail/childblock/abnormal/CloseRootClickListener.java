/*
 * Click handler placed on the dialog's full-screen root view, so a tap on the dimmed area around
 * the content closes the dialog through SecondDeliveryAbnormalBlock.dismissDialog.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseRootClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public CloseRootClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch runs in its place and the
        // return stops the dismiss below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c3a076fe9dafb3cefc23df8d8133248", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c3a076fe9dafb3cefc23df8d8133248");
            return;
        }
        SecondDeliveryAbnormalBlock.dismissDialog(this.block);
    }
}
