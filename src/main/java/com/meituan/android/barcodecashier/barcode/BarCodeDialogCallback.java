/*
 * Turns a dialog button click into a restart of the bar code screen: onClick hands the held
 * BarCodeActivity and the clicked dialog to BarCodeActivity.ActivityHandler.restartFromDialog.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BarCodeDialogCallback implements BasePayDialog.OnDialogButtonClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final BarCodeActivity activity;

    public BarCodeDialogCallback(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        // When PatchProxy finds a patch for this method through patchRedirect, the patch handles
        // the click and the restart below does not run.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "c021f6335b5cd55d4d25ae1418fa9b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "c021f6335b5cd55d4d25ae1418fa9b74");
        } else {
            BarCodeActivity.ActivityHandler.restartFromDialog(activity, dialog);
        }
    }
}
