package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.common.dialog.PayDialog;

/** The pay pages' two-button dialogs. */
public final class DialogUtils {

    /** Told that the button was clicked, with the dialog it is on. */
    public interface OnButtonClickListener {
        void onDialogClick(Dialog dialog);
    }

    private DialogUtils() {
    }

    /** A message with a left and a right button; the dialog closes with either. */
    public static void showDialog(Activity activity, String message, String leftText, String rightText,
            OnButtonClickListener leftListener, OnButtonClickListener rightListener) {
        new PayDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setLeftButton(leftText, leftListener::onDialogClick)
                .setRightButton(rightText, rightListener::onDialogClick)
                .build().show();
    }
}
