/*
 * Handles a tap on the order-together button of the screenshot dialog. Only while the helper's
 * dialog is showing does it log a click tagged type "1", close the dialog and start order
 * composition, which the helper defers until the user is logged in.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.screenshot;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.Map;

public final class OrderTogetherClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final ScreenshotShareHelper helper;
    public final Map params;

    public OrderTogetherClickListener(ScreenshotShareHelper screenshotShareHelper, Map map) {
        this.helper = screenshotShareHelper;
        this.params = map;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else if (this.helper.dialog != null && this.helper.dialog.isShowing()) {
            // This writes into the same map the share listener uses, so each click overwrites the
            // "type" key rather than adding a new one.
            this.params.put("type", "1");
            JudasLogger.click("").params(this.params).send();
            this.helper.dialog.dismiss();
            this.helper.composeOrderWhenLoggedIn();
        }
    }
}
