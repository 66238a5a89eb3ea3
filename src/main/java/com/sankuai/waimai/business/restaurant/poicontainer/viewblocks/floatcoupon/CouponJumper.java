/*
 * For a logged-in user, opens the coupon's own button scheme through Router and passes the shop id
 * and coupon id as parameters. A logged-out user is sent to login instead, and afterwards only the
 * shop is refreshed. No network request is made here; the only state used is the context, the
 * order manager and the coupon passed in.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.util.HashMap;

/**
 * 优惠券点击：已登录时跳转到优惠券链接，未登录时先登录
 */
public final class CouponJumper {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    OrderManager orderManager;
    private String poiId;

    public CouponJumper(Context context, OrderManager orderManager, String poiId) {
        Object[] args = {context, orderManager, poiId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        this.poiId = poiId;
    }

    public final void jumpToCoupon(CouponListOutput.PoiCouponInfo poiCouponInfo) {
        Object[] args = {poiCouponInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A coupon without a scheme is ignored before any logging, so no click is logged for it.
        if (poiCouponInfo == null || TextUtils.isEmpty(poiCouponInfo.couponButtonScheme)) {
            return;
        }
        // The click log carries the coupon id whether or not the user is logged in.
        JudasLogger.click("").setCid("").putLab("", poiCouponInfo.couponId).send();
        if (UserManager.getInstance().isLoggedIn()) {
            HashMap hashMap = new HashMap();
            // Both ids are sent as decimal strings, so shop 123 and coupon 45 become "123" and
            // "45".
            hashMap.put("", Long.toString(this.orderManager.getPoiId()));
            hashMap.put("coupon_id", Long.toString(poiCouponInfo.couponId));
            Router.getInstance().withParams(hashMap).open(this.context, poiCouponInfo.couponButtonScheme);
            return;
        }
        // The jump is not repeated after login. The callback only refreshes the shop, so the user
        // must tap again to open the coupon.
        OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
        UserManager.login(this.context, new Runnable() {
            public ChangeQuickRedirect patchRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                    return;
                }
                PoiManager.getInstance().refreshPoi(CouponJumper.this.orderManager.getPoiId());
            }
        });
    }
}
