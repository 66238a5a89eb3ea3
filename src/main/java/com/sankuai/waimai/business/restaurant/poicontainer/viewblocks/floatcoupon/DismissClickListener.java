/*
 * Cancel button of the pre-exchange confirm dialog. It logs the click with btn_type 0, closes the
 * confirm dialog and then dismisses the loading dialog held by the subscriber, without sending any
 * exchange request.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held so the click can reach the loading dialog that PreExchangeSubscriber keeps.
     */
    public final PreExchangeSubscriber subscriber;
    public final CustomDialog dialog;

    public DismissClickListener(PreExchangeSubscriber preExchangeSubscriber, CustomDialog customDialog) {
        this.subscriber = preExchangeSubscriber;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.click("").setCid("").putLab("btn_type", 0).send();
        this.dialog.dismiss();
        this.subscriber.dialog.dismiss();
    }
}
