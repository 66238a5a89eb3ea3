/*
 * Dialog button listener that ends BindPhoneActivity when a button is pressed. Control passes from
 * a patch for this class, to a patch of the activity's handler, and finally to finish(). The code
 * path matches the other close listener, but its patch checks use their own keys. That lets a
 * patch change this dialog's button without affecting the other one.
 */
package com.meituan.passport;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BindPhoneActivity activity;

    private CloseDialogListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the listener, unless a patch on patchRedirect supplies one.
     */
    public static DialogInterface.OnClickListener create(BindPhoneActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1e564641b06fed58fafac17094d2fb11", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1e564641b06fed58fafac17094d2fb11");
        }
        return new CloseDialogListener(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "517d190f6029da3732048a80768be267", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "517d190f6029da3732048a80768be267");
            return;
        }
        BindPhoneActivity activity = this.activity;
        // The button index is boxed only so it can be passed to the patch; the unpatched path
        // never reads it.
        Object[] clickArgs = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect activityRedirect = BindPhoneActivity.patchRedirect;
        if (PatchProxy.isSupport(clickArgs, activity, activityRedirect, false, "680f8f3f39cf9849ee498bfea9c396e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, activity, activityRedirect, false, "680f8f3f39cf9849ee498bfea9c396e4");
            return;
        }
        // Finishing the activity closes the whole screen, not only this dialog.
        activity.finish();
    }
}
