/*
 * Handles the cancel button of the confirmation dialog built by KangarooPreExchangeSubscriber: it
 * sends a click log with btn_type 0, then closes the confirmation dialog and the dialog the
 * subscriber was created with.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class ExchangeDialogCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final KangarooPreExchangeSubscriber subscriber;
    public final CustomDialog dialog;

    public ExchangeDialogCancelListener(KangarooPreExchangeSubscriber kangarooPreExchangeSubscriber, CustomDialog customDialog) {
        this.subscriber = kangarooPreExchangeSubscriber;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.click("").setEventId("").addParam("btn_type", 0).send();
        this.dialog.dismiss();
        // The subscriber's dialog is reached through the subscriber reference, which is why this
        // listener keeps the subscriber and not just the confirmation dialog.
        this.subscriber.dialog.dismiss();
    }
}
