/*
 * Closes the activity's popup window on a click and then tells the activity it was dismissed. Each
 * click passes two patch checks in turn, one on this listener and then one on the activity's own
 * hook, and either can take over the whole action.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.view.View;

import com.sankuai.waimai.platform.utils.PopupUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MTWxNoPwdPayBaseActivity activity;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ea6beb09c1e5ae5f404ef7f77249b78c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ea6beb09c1e5ae5f404ef7f77249b78c");
            return;
        }
        MTWxNoPwdPayBaseActivity activity = this.activity;
        // Uses the activity's patch hook, so a patch registered on the activity can replace the
        // dismissal step even when this listener has none.
        if (PatchProxy.isSupport(new Object[]{v}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "3639874e5f47d879cd7c73f7f62aea56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "3639874e5f47d879cd7c73f7f62aea56");
            return;
        }
        // 关闭弹窗后通知页面
        PopupUtils.safeDismiss(activity.popupWindow);
        // Cleared between dismissing and notifying, so the activity no longer holds the closed
        // window by the time onPopupDismissed runs.
        activity.popupWindow = null;
        activity.onPopupDismissed();
    }

    private CancelClickListener(MTWxNoPwdPayBaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MTWxNoPwdPayBaseActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "f8972c33c466ed6dcad0d16ba8862c9b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "f8972c33c466ed6dcad0d16ba8862c9b");
        }
        return new CancelClickListener(activity);
    }

}
