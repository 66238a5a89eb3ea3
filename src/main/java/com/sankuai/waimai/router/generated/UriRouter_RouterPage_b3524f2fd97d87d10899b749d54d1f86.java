/*
 * Fills a PageAnnotationHandler with page routes: init maps each path to an activity given as a
 * fully qualified class-name string, one register call per path. A patch hook is checked first,
 * and if it claims the call, no route is registered here.
 */
package com.sankuai.waimai.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.uri.intercerptor.PlatformUriInterceptor;
import com.sankuai.waimai.router.common.IPageAnnotationInit;
import com.sankuai.waimai.router.common.PageAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriRouter_RouterPage_b3524f2fd97d87d10899b749d54d1f86 implements IPageAnnotationInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(PageAnnotationHandler handler) {
        Object[] params = {handler};
        // Copied to a local so the support check and the dispatch below use the same reference
        // even if the static field changes between them.
        ChangeQuickRedirect changeQuickRedirect = UriRouter_RouterPage_b3524f2fd97d87d10899b749d54d1f86.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "aff4fbaccd78b918c584383281fa4116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "aff4fbaccd78b918c584383281fa4116");
            // Returning here skips all six register calls, so the dispatched patch stands in for
            // them.
            return;
        }
        handler.register("/crossorder", "com.sankuai.waimai.bussiness.order.crossconfirm.CrossOrderConfirmActivity");
        handler.register("/orderconfirm", "com.sankuai.waimai.bussiness.order.confirm.OrderConfirmActivity");
        // This path and /crossordercoupon resolve to the same coupon activity.
        handler.register("/ordercoupon", "com.sankuai.waimai.bussiness.order.confirm.coupon.OrderCouponActivity");
        handler.register("/crossordercoupon", "com.sankuai.waimai.bussiness.order.confirm.coupon.OrderCouponActivity");
        // The only page route here with an interceptor, and a new PlatformUriInterceptor is built
        // on each init call.
        handler.register("/ordercouponvoucher", "com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.OrderCouponActivityNew", new UriInterceptor[]{new PlatformUriInterceptor()});
        handler.register("/order", "com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity");
    }
}
