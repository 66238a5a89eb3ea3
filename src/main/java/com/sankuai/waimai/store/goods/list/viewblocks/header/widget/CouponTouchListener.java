/*
 * Logs a click analytics event carrying a coupon id whenever the coupon row is touched, then lets
 * the touch go on to normal handling; the held CouponViewHolder supplies the view whose context
 * the event uses.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

public final class CouponTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponViewHolder holder;
    public final Long id;

    public CouponTouchListener(CouponViewHolder couponViewHolder, Long l) {
        this.holder = couponViewHolder;
        this.id = l;
    }

    /**
     * Runs on each touch action the view receives, not only on release, so one tap can log more
     * than one event. The holder's rootView must be set before any touch arrives. Returning false
     * leaves the event unconsumed.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Object[] objArr = {v, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports a registered redirect for this method, the call and its result go
        // there and the logging below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        JudasTracker.click(this.holder.rootView.getContext(), "").put("", this.id).send();
        return false;
    }
}
