/*
 * Wraps a single coupon code in a one-entry string map under the key "code", ready to be sent as
 * request parameters.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class CouponCodeParams {
    public static ChangeQuickRedirect patchRedirect;
    public HashMap<String, String> params;

    public CouponCodeParams(String couponCode) {
        Object[] args = {couponCode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a PatchProxy patch takes over the constructor, it returns early and params is left
        // null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6de73ba7dea160c2a32b805fde5149f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6de73ba7dea160c2a32b805fde5149f4");
            return;
        }
        this.params = new HashMap<>();
        this.params.put("code", couponCode);
    }
}
