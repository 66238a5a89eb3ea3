/*
 * Pop-up button listener for server button type 2 that opens a service page with arrays read from
 * the activity's OrderDetailShareData. For a remindable order (bound, bizType 1) it passes the
 * order id, bound phone, scene code, descriptions and tags to openOrderService. Otherwise it
 * passes the image URLs and titles to openService.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderRemindController controller;
    /**
     * Scene code from the pop-up reply; only the order-linked branch uses it.
     */
    public final int sceneCode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (OrderRemindController.isRemindable(this.controller)) {
            // Each array comes from its own ShareDataManager.get call for the activity.
            String[] descriptions = ShareDataManager.get(this.controller.activity, OrderDetailShareData.class).descriptions;
            String[] tags = ShareDataManager.get(this.controller.activity, OrderDetailShareData.class).tags;
            OrderActionUtils.openOrderService(this.controller.activity, OrderRemindController.getOrderId(this.controller), this.controller.phone, this.sceneCode, descriptions, tags);
        } else {
            String[] imageUrls = ShareDataManager.get(this.controller.activity, OrderDetailShareData.class).imageUrls;
            String[] titles = ShareDataManager.get(this.controller.activity, OrderDetailShareData.class).titles;
            // openService receives three rows: null first, then the image URLs, then the titles.
            OrderActionUtils.openService(this.controller.activity, new String[][]{null, imageUrls, titles});
        }
    }

    public ShareClickListener(OrderRemindController orderRemindController, int sceneCode) {
        this.controller = orderRemindController;
        this.sceneCode = sceneCode;
    }
}
