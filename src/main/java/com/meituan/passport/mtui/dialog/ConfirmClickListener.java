/*
 * Handles a click on a CommonDialog's continue button: it runs the dialog's optional agreeListener
 * and then dismisses the dialog. CommonDialog installs one of these through create in
 * onViewCreated.
 */
package com.meituan.passport.mtui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements View.OnClickListener{
    public static ChangeQuickRedirect quickRedirect;
    private final CommonDialog dialog;

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports a replacement through quickRedirect, the whole body goes to
        // accessDispatch and the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "0d5086aceb7155254917b81beb3afd2d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "0d5086aceb7155254917b81beb3afd2d");
        } else {
            CommonDialog dialog = this.dialog;
            // A second check, against CommonDialog.quickRedirect, covers the dialog-side handler
            // whose body follows.
            if (PatchProxy.isSupport(new Object[]{v}, dialog, CommonDialog.quickRedirect, false, "fd9f941a8348e797d7ad08222137ec09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, dialog, CommonDialog.quickRedirect, false, "fd9f941a8348e797d7ad08222137ec09");
                return;
            }
            if (dialog.agreeListener != null) {
                dialog.agreeListener.onClick(v);
            }
            // The dialog is dismissed even when no listener is set; the state-loss variant does
            // not fail if the host's state has already been saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    private ConfirmClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * This static factory is the only way to build the listener, because the constructor is
     * private.
     */
    public static View.OnClickListener create(CommonDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "2fe971fd58a025a7bba338ec18cc16e7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "2fe971fd58a025a7bba338ec18cc16e7");
        } else {
            return new ConfirmClickListener(dialog);
        }
    }
}
