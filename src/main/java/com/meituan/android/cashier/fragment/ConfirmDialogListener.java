/*
 * Passes a click on a pay dialog's button to MTCFlashPayFragment.onErrorConfirmed. onClick first
 * offers the call to this class's PatchProxy redirect, then to the fragment's redirect. Only if
 * neither takes its key does it call the fragment method directly.
 */
package com.meituan.android.cashier.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that receives the click; set once in the constructor and never replaced.
     */
    private final MTCFlashPayFragment fragment;

    public ConfirmDialogListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnDialogClickListener
    public final void onClick(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When this redirect supports the method key, accessDispatch handles the whole click and
        // none of the code below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c4441d0a8df868f654965ff8f96d73e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c4441d0a8df868f654965ff8f96d73e");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {dialog};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // This check uses the fragment's own static redirect and key, so a redirect installed
            // on MTCFlashPayFragment can take over the fragment-side step even when this
            // listener's redirect declines.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "97bb7738d129ad24ace51251ee7187ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "97bb7738d129ad24ace51251ee7187ab");
                return;
            }
            fragment.onErrorConfirmed();
        }
    }
}
