/*
 * Handles the confirm button of a VoiceDetectFragment dialog by calling onDetectQuit on the
 * fragment's listener, the same end result as the cancel listener. Unlike that class, it has a
 * public constructor and no factory. It checks two PatchProxy hooks, its own and the fragment's
 * dialog handler, before running its body.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceDetectConfirmListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final VoiceDetectFragment fragment;

    /**
     * Keeps the fragment for later clicks; the fragment's listener field is read only when a click
     * arrives, not here.
     */
    public VoiceDetectConfirmListener(VoiceDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(
                new Object[]{dialog},
                this,
                changeRedirect,
                false,
                "5cc060e665847a8cad238cf70c2f059d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{dialog},
                    this,
                    changeRedirect,
                    false,
                    "5cc060e665847a8cad238cf70c2f059d"
            );
            return;
        }
        // Patch hook of the fragment's own dialog handler
        if (PatchProxy.isSupport(
                new Object[]{dialog},
                fragment,
                VoiceDetectFragment.changeRedirect,
                false,
                "2e8752ffbb3c5b628243b19ea609465d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{dialog},
                    fragment,
                    VoiceDetectFragment.changeRedirect,
                    false,
                    "2e8752ffbb3c5b628243b19ea609465d"
            );
            return;
        }
        // Reached only when neither hook dispatched; the dialog parameter is unused.
        fragment.listener.onDetectQuit();
    }
}
