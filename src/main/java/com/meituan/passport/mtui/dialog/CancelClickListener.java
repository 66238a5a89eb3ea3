/*
 * Handles a click on a CommonDialog's cancel button: it runs the dialog's optional cancelListener
 * and then dismisses the dialog. CommonDialog installs one of these through create in
 * onViewCreated.
 */
package com.meituan.passport.mtui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener{
    public static ChangeQuickRedirect quickRedirect;
    private final CommonDialog dialog;

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports a replacement through quickRedirect, the whole body goes to
        // accessDispatch and the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "0c8943278b16e83e6688c13a25f86373", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "0c8943278b16e83e6688c13a25f86373");
        } else {
            CommonDialog dialog = this.dialog;
            // A second check, against CommonDialog.quickRedirect, covers the dialog-side handler
            // whose body follows.
            if (PatchProxy.isSupport(new Object[]{v}, dialog, CommonDialog.quickRedirect, false, "bb63a71518bbdf534469a88cccd784d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, dialog, CommonDialog.quickRedirect, false, "bb63a71518bbdf534469a88cccd784d9");
                return;
            }
            if (dialog.cancelListener != null) {
                dialog.cancelListener.onClick(v);
            }
            // The dialog is dismissed even when no listener is set; the state-loss variant does
            // not fail if the host's state has already been saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    private CancelClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * This static factory is the only way to build the listener, because the constructor is
     * private.
     */
    public static View.OnClickListener create(CommonDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "d99f842a6fb96f0111d5cb80d7e8512f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "d99f842a6fb96f0111d5cb80d7e8512f");
        } else {
            return new CancelClickListener(dialog);
        }
    }
}
