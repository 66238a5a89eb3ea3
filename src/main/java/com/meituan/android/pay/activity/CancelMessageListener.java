/*
 * Dialog button callback that cancels PayActivity's flow with a fixed string-resource message. The
 * constructor is private, so instances come from the static create factory. onClick runs the same
 * two-stage hot-patch check as the other listeners before it calls cancelWithMessage. Unlike
 * CancelDismissListener, it never dismisses the dialog itself.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class CancelMessageListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "c458ec7d136ce02d03c22c7956d50252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "c458ec7d136ce02d03c22c7956d50252");
            return;
        }
        PayActivity activity = this.activity;
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, PayActivity.patchRedirect, false, "b9d9e527eeb8f5c5a778b604b4db5c7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, PayActivity.patchRedirect, false, "b9d9e527eeb8f5c5a778b604b4db5c7e");
            return;
        }
        // The dialog argument is used only in the patch checks; this listener does not close the
        // dialog.
        PayActivity.cancelWithMessage(activity, activity.getString(R.string.mpay__cancel_msg7));
    }

    private CancelMessageListener(PayActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener. A patch can supply the listener instead, which is why the
     * patch path casts the dispatched result to the interface.
     */
    public static BasePayDialog.OnClickListener create(PayActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "e3f05b9c87ca3812fae74a26dbd333ce", 4611686018427387904L)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "e3f05b9c87ca3812fae74a26dbd333ce");
        }
        return new CancelMessageListener(activity);
    }
}
