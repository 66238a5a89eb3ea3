/*
 * Bundles the activity and order id that order detail helpers share, so one object can be handed
 * to classes such as PayResultSubscriber, which shows its toasts on this activity.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情模块上下文Context
 */
public final class OrderDetailContext {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Used as the context for toasts and payment launch, so it must be set for those callers to
     * work.
     */
    public Activity activity;
    public String orderId;

    public OrderDetailContext(Activity activity, String orderId) {
        Object[] objArr = {activity, orderId};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.orderId = orderId;
    }
}
