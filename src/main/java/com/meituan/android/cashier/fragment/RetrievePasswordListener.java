/*
 * Opens the retrieve-password flow when a pay dialog's button is clicked. It does this by calling
 * RetrievePasswordActivity.start with MTCFlashPayFragment as the starter and two fixed numbers.
 * onClick first offers the click to this class's PatchProxy redirect, then to the fragment's.
 */
package com.meituan.android.cashier.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetrievePasswordListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment passed on as the starter of the password activity.
     */
    private final MTCFlashPayFragment fragment;

    public RetrievePasswordListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnDialogClickListener
    public final void onClick(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported key sends the click to accessDispatch, and the activity is not started here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa0cfb64ecfce8e060a57956958cc86c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa0cfb64ecfce8e060a57956958cc86c");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {dialog};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // The fragment's redirect can replace this step under its own key even when the
            // listener's redirect declines.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "1e102319a0fd504d6049fcc7d4fdb066", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "1e102319a0fd504d6049fcc7d4fdb066");
                return;
            }
            // The fragment itself, not its activity, is handed to start; 203 and 58 are passed
            // unchanged.
            RetrievePasswordActivity.start(fragment, 203, 58);
        }
    }
}
