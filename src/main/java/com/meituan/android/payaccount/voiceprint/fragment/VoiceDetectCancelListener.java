/*
 * Handles a click on a VoiceDetectFragment dialog button by telling the fragment's listener that
 * detection was quit. Three PatchProxy checks run in turn: one for this listener, one for the
 * fragment's dialog handler and one for the method that handler calls. The first check that
 * reports a patch dispatches to it and ends the click, so onDetectQuit is reached only when none
 * of them applies.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceDetectCancelListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final VoiceDetectFragment fragment;

    private VoiceDetectCancelListener(VoiceDetectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory over the private constructor. The fragment given here is read on every click, and
     * its listener field must be set by then or onDetectQuit cannot be called.
     */
    public static BasePayDialog.OnDialogClickListener create(VoiceDetectFragment fragment) {

        if (PatchProxy.isSupport(
                new Object[]{fragment}, null, changeRedirect, true, "d3a53acfa48930454a4f9c75cd4fb31c", 4611686018427387904L)) {
            return (BasePayDialog.OnDialogClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "d3a53acfa48930454a4f9c75cd4fb31c");
        }
        return new VoiceDetectCancelListener(fragment);
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(
                new Object[]{dialog}, this, changeRedirect, false, "3b6727ab1722c837c9f0f7d9c0f9d171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeRedirect, false, "3b6727ab1722c837c9f0f7d9c0f9d171");
            return;
        }
        // Patch hooks of the fragment's own dialog handler and of the method it calls
        if (PatchProxy.isSupport(
                new Object[]{dialog}, fragment, VoiceDetectFragment.changeRedirect, false, "a5e9f710925125416cc2c61588c6c2d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, VoiceDetectFragment.changeRedirect, false, "a5e9f710925125416cc2c61588c6c2d3");
            return;
        }
        if (PatchProxy.isSupport(
                new Object[]{}, fragment, VoiceDetectFragment.changeRedirect, false, "184513a38763a1b25c61d1520316c08f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, fragment, VoiceDetectFragment.changeRedirect, false, "184513a38763a1b25c61d1520316c08f");
            return;
        }
        // The dialog argument is not touched on this path; only the fragment's listener is told.
        fragment.listener.onDetectQuit();
    }
}
