/*
 * Restarts payment when a pay dialog's button is clicked, by calling MTCFlashPayFragment.startPay
 * with the fragment's stored payParams. onClick checks this class's PatchProxy redirect and then
 * the fragment's before it falls through to the direct call.
 */
package com.meituan.android.cashier.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlashPayDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose payParams and startPay are used; set once in the constructor.
     */
    private final MTCFlashPayFragment fragment;

    public FlashPayDialogListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnDialogClickListener
    public final void onClick(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported key hands the click to accessDispatch, and the retry below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39ed267bdda258ca100d2bc9f043967e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39ed267bdda258ca100d2bc9f043967e");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {dialog};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // The second check uses the fragment's redirect and key, so the fragment-side step can
            // be replaced on its own.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "6ffac0507ab71ea18de9c472f31c0623", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "6ffac0507ab71ea18de9c472f31c0623");
                return;
            }
            // payParams is read at click time, so the retry resends whatever the fragment holds at
            // that moment, not a value captured when the listener was built.
            fragment.startPay(fragment.payParams, false);
        }
    }
}
