/*
 * Sends ad report events for orders that carry a nonzero ad type, as their comment entry is shown,
 * hidden or clicked. Each callback first asks PatchProxy whether the call is redirected; if so, it
 * dispatches the call there and reports nothing. Otherwise, shown and hidden send
 * reportEventWithId with the order's charge info, and a click sends reportSimple with the charge
 * info and the value 9.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.platform.capacity.ad.AdReportLogger;

public final class AdOrderReporter implements OrderCommentListener {
    /**
     * Static, so all instances share it; PatchProxy.isSupport reads it in each callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCommentShown(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (order != null && order.getAdType() != 0) {
            AdReportLogger.getInstance().reportEventWithId("", order.getChargeInfo());
        }
    }

    @Override
    public final void onCommentHidden(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (order != null && order.getAdType() != 0) {
            AdReportLogger.getInstance().reportEventWithId("", order.getChargeInfo());
        }
    }

    @Override
    public final void onCommentClicked(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (order != null && order.getAdType() != 0) {
            AdReportLogger.getInstance().reportSimple("", order.getChargeInfo(), null, 9);
        }
    }
}
