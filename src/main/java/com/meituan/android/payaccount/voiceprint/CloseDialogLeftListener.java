package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The close dialog's confirming button: the user is checked first (the usage's auth page, for
 * the result that carries the pay token the close request needs).
 */
public class CloseDialogLeftListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoicePrintSettingsActivity activity;

    public CloseDialogLeftListener(VoicePrintSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        UriUtils.openUrlForResult(activity, activity.authUrl, 43);
    }
}
