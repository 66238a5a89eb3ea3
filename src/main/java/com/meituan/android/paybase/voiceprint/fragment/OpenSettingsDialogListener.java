/*
 * Handles a dialog click by closing the fragment's permission dialog and opening the system
 * app-details settings screen for this app. That screen is started for a result under the request
 * code fixed at creation. The static factory builds the listener. onClick first lets a patch on
 * this class, then one keyed to the fragment, take over; it runs the default only when neither
 * applies.
 */
package com.meituan.android.paybase.voiceprint.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OpenSettingsDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fragment whose permission dialog is closed and which receives the settings screen's result.
     */
    private final VoiceRecordBaseFragment fragment;
    private final int requestCode;

    private OpenSettingsDialogListener(final VoiceRecordBaseFragment fragment, final int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static BasePayDialog.OnDialogClickListener create(final VoiceRecordBaseFragment fragment, final int requestCode) {
        Object[] args = {fragment, requestCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "69b60cfd39adbf80e81fcf42bfc34630", 4611686018427387904L)) {
            return (BasePayDialog.OnDialogClickListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "69b60cfd39adbf80e81fcf42bfc34630");
        }
        return new OpenSettingsDialogListener(fragment, requestCode);
    }

    @Override
    public final void onClick(final Dialog dialog) {
        Object[] args = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6caab4fb3e21a8bae481a4ba0964bd07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6caab4fb3e21a8bae481a4ba0964bd07");
            return;
        }
        // The request code and dialog are packed as the fragment's own handler arguments, so a
        // patch registered on the fragment can replace the whole default below.
        Object[] fragmentArgs = {requestCode, dialog};
        ChangeQuickRedirect fragmentRedirect = VoiceRecordBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "8b81889e79760a398dbf5cb1d52c64f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "8b81889e79760a398dbf5cb1d52c64f1");
            return;
        }
        // Opens the app's system settings page so the user can grant the permission
        fragment.permissionDialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds an opaque URI of the form package:<app package>, which tells the
        // settings screen which app's details to show.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        // Started for a result so the fragment can tell, by this request code, when the user
        // returns from settings.
        fragment.startActivityForResult(intent, requestCode);
    }
}
