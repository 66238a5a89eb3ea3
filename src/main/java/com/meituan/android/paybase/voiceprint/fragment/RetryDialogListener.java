/*
 * Forwards a dialog click to the fragment's onDialogConfirm. The static factory is the only way to
 * build it. onClick checks a patch on this class, then one keyed to the fragment, and runs the
 * default only when neither applies.
 */
package com.meituan.android.paybase.voiceprint.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceRecordBaseFragment fragment;

    private RetryDialogListener(final VoiceRecordBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The static patch check can supply the listener instance itself; otherwise a new listener
     * bound to the given fragment is returned.
     */
    public static BasePayDialog.OnDialogClickListener create(final VoiceRecordBaseFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "014c7ff7a8d6fbebf19c5b4aca27cec8", 4611686018427387904L)) {
            return (BasePayDialog.OnDialogClickListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "014c7ff7a8d6fbebf19c5b4aca27cec8");
        }
        return new RetryDialogListener(fragment);
    }

    @Override
    public final void onClick(final Dialog dialog) {
        Object[] args = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "28983abe28479c9770f067841521d203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "28983abe28479c9770f067841521d203");
            return;
        }
        // Only the dialog is packed for the fragment-side patch; the default path ignores which
        // dialog was clicked and just confirms on the fragment.
        Object[] fragmentArgs = {dialog};
        ChangeQuickRedirect fragmentRedirect = VoiceRecordBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "523d87f100be8c346a5f6725392e1ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "523d87f100be8c346a5f6725392e1ebc");
            return;
        }
        fragment.onDialogConfirm();
    }
}
