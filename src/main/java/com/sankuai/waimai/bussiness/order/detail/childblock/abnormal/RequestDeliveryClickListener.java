/*
 * Click handler for the dialog's main button. It calls
 * SecondDeliveryAbnormalBlock.requestSecondDelivery, which shows loading and sends the
 * second-delivery request; SecondDeliveryCallback handles the reply.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestDeliveryClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public RequestDeliveryClickListener(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch handles the click and no
        // request is sent from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c111a9f5b5f179715d1f955d057557d5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c111a9f5b5f179715d1f955d057557d5");
            return;
        }
        SecondDeliveryAbnormalBlock.requestSecondDelivery(this.block);
    }
}
