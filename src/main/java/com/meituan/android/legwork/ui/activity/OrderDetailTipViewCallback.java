/*
 * Tip click listener for the order detail page that shows the tip's message as a toast. Patch
 * points on this callback and on the activity can each take over first.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.TextUtils;

import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailTipViewCallback implements TipView.OnTipClickListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;

    public OrderDetailTipViewCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTipClick(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5545ec5715ed239f93fe39283720609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5545ec5715ed239f93fe39283720609");
        } else {
            Object[] activityArgs = {message};
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // A patch on the activity side replaces the toast step entirely, so nothing is shown
            // by this code.
            if (PatchProxy.isSupport(activityArgs, activity, activityRedirect, false, "1482876aabe94366c13bb0295809a2a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, activityRedirect, false, "1482876aabe94366c13bb0295809a2a5");
                return;
            }
            // TextUtils.isEmpty is true both for null and for an empty string, so either one skips
            // the toast and nothing is shown.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(activity, message);
            }
        }
    }
}
