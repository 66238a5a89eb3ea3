/*
 * Dialog button listener that closes BindPhoneActivity. create() stores the activity, and
 * onClick() finishes it after two patches have had the chance to run instead: first a patch for
 * this listener, then a patch for the activity's handler. The dialog and which values are handed
 * only to those patches, so any button this listener is attached to closes the activity in the
 * same way.
 */
package com.meituan.passport;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseActivityDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BindPhoneActivity activity;

    private CloseActivityDialogListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory for the private constructor; it returns the patch's listener when a patch is
     * installed.
     */
    public static DialogInterface.OnClickListener create(BindPhoneActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c743861bb150126cd2208d9ecd03f15", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c743861bb150126cd2208d9ecd03f15");
        }
        return new CloseActivityDialogListener(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b154586596e6037a4150af003acb76f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b154586596e6037a4150af003acb76f8");
            return;
        }
        BindPhoneActivity activity = this.activity;
        Object[] clickArgs = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect activityRedirect = BindPhoneActivity.patchRedirect;
        // The activity-level patch is looked up through BindPhoneActivity.patchRedirect, so
        // patching the activity's handler also changes this listener.
        if (PatchProxy.isSupport(clickArgs, activity, activityRedirect, false, "78f78ec3dee99de178b4ab7fc07adeb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, activity, activityRedirect, false, "78f78ec3dee99de178b4ab7fc07adeb6");
            return;
        }
        // finish() ends the activity itself, not only the dialog that was clicked.
        activity.finish();
    }
}
