/*
 * Action listener for the coupon cell inside FallCouponFragment. Each action is first offered to
 * this class's redirector, then to the fragment's. Otherwise it is passed to the fragment's
 * listener, if one is set, and the fragment is dismissed afterwards, so the listener runs while
 * the fragment is still shown.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.main.FallCouponCell;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 领券弹窗回调：先通知监听者，再关闭弹窗
 */
public final class CouponPickDismissListener implements FallCouponCell.ActionListener {
    public static ChangeQuickRedirect redirector;

    private final FallCouponFragment fragment;

    public CouponPickDismissListener(FallCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27170572939cb2c578bdaf566dd3c181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27170572939cb2c578bdaf566dd3c181");
            return;
        }
        Object[] fragmentArgs = {action};
        ChangeQuickRedirect fragmentRedirector = FallCouponFragment.redirector;
        // The fragment's redirector can take over the action as well, in which case neither
        // notification nor dismiss happens here.
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirector, false, "a85c2152bbdb02d60e2c1c048b67a54e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirector, false, "a85c2152bbdb02d60e2c1c048b67a54e");
            return;
        }
        // A null listener only skips the notification; the dialog still closes.
        if (fragment.listener != null) {
            fragment.listener.onCouponResult(action);
        }
        // Dismiss comes after the callback so the listener sees the action before the fragment
        // goes away.
        fragment.dismiss();
    }
}
