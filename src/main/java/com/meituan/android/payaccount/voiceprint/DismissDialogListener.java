/*
 * Shared, stateless button listener that dismisses whichever dialog was clicked by handing it to
 * VoicePrintRecordActivity.dismissDialog.
 */
package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single instance serves every caller because onClick keeps no state and acts only on the
     * dialog passed in.
     */
    private final static DismissDialogListener instance = new DismissDialogListener();

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "da15037f6ce073de89e28da1fa94e133", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "da15037f6ce073de89e28da1fa94e133");
            return;
        }
        VoicePrintRecordActivity.dismissDialog(dialog);
    }
}
