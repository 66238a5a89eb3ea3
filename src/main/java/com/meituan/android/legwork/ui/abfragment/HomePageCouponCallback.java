/*
 * Coupon result callback that passes each action, with the flag, extra object and fragment
 * captured at construction, to LegworkHomePageFragment.sendFallCouponStatistics.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 领券弹窗结果回调，交给首页处理
 */
public final class HomePageCouponCallback implements FallCouponFragment.FallCouponListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Captured once and passed unchanged on every result; this class does not interpret flag,
     * extra or fragment.
     */
    private final boolean flag;
    private final Object extra;
    private final FallCouponFragment fragment;

    public HomePageCouponCallback(boolean flag, Object extra, FallCouponFragment fragment) {
        this.flag = flag;
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public void onCouponResult(String action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "200d2237628a4ecc760ca36c2da0e090", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "200d2237628a4ecc760ca36c2da0e090");
        } else {
            // Static call, so this callback keeps no reference to a home page instance.
            LegworkHomePageFragment.sendFallCouponStatistics(flag, extra, fragment, action);
        }
    }
}
