/*
 * Click listener for the voiceprint verify checkbox that passes the click, together with the
 * settings activity it was built with, to VoicePrintSettingsActivity.showCloseDialog.
 */
package com.meituan.android.payaccount.voiceprint;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyCheckBoxListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePrintSettingsActivity settingsActivity;

    public VerifyCheckBoxListener(VoicePrintSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2c90c5d9beb6294e2cd0f47559d89ed0", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2c90c5d9beb6294e2cd0f47559d89ed0");
            return;
        }
        // showCloseDialog sets the box back to checked and asks for confirmation rather than
        // turning anything off directly.
        VoicePrintSettingsActivity.showCloseDialog(settingsActivity, v);
    }
}
