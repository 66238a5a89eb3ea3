/*
 * Registers URI routes on a UriAnnotationHandler, each a path bound to either an activity
 * class-name string or a handler object. The same patch-hook guard runs first and, when it
 * dispatches, skips all four registrations.
 */
package com.sankuai.waimai.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.refund.RefundUriHandler;
import com.sankuai.waimai.platform.capacity.uri.intercerptor.PlatformUriInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriRouter_RouterUri_90288672e6ad138c1a06dff33ecdacce implements IUriAnnotationInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(UriAnnotationHandler handler) {
        Object[] params = {handler};
        ChangeQuickRedirect changeQuickRedirect = UriRouter_RouterUri_90288672e6ad138c1a06dff33ecdacce.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "10709a1bb086403b6c143bacaa47b7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "10709a1bb086403b6c143bacaa47b7ee");
            return;
        }
        // Both coupon-selection paths target one activity, and each gets its own
        // PlatformUriInterceptor instance.
        handler.register("", "", "/takeout/selectcoupon", "com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.OrderCouponActivityNew", false, new PlatformUriInterceptor());
        handler.register("", "", "/selectcoupon", "com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.OrderCouponActivityNew", false, new PlatformUriInterceptor());
        // Same path and activity as the /order page route, registered here on the URI handler.
        handler.register("", "", "/order", "com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity", false);
        // Unlike the routes above, /refund is served by a RefundUriHandler object created during
        // init rather than by an activity name.
        handler.register("", "", "/refund", new RefundUriHandler(), false);
    }
}
