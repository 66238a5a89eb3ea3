package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

/**
 * The close dialog's other button: the voiceprint stays on, the dialog goes.
 */
public final class CloseDialogRightListener implements BasePayDialog.OnButtonClickListener {

    private static final CloseDialogRightListener INSTANCE = new CloseDialogRightListener();

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(Dialog dialog) {
        VoicePrintSettingsActivity.dismissDialog(dialog);
    }
}
