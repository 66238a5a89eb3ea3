/*
 * Turns a click on a view into a call to the activity's onActionClick, holding only that activity.
 * Instances come from create, which a registered patch can replace; otherwise it wraps the
 * activity in a new listener.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Patch hook shared by create and onClick; when PatchProxy reports support, the call goes to
     * the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MTWxNoPwdPayBaseActivity activity;

    private ActionClickListener(MTWxNoPwdPayBaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MTWxNoPwdPayBaseActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "08b045c69471756b2f62d5626a8423c5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "08b045c69471756b2f62d5626a8423c5");
        }
        return new ActionClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2439f4bef2ab5a70f329b0ab1d846880", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2439f4bef2ab5a70f329b0ab1d846880");
            return;
        }
        activity.onActionClick(v);
    }
}
